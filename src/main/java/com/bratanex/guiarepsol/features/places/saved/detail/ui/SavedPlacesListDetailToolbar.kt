package com.bratanex.guiarepsol.features.places.saved.detail.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.navigationIcon
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SaveButtonState
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailState
import com.bratanex.guiarepsol.ui.compose.Action
import com.bratanex.guiarepsol.ui.compose.RdsToolbar

@Composable
fun SavedPlacesListDetailToolbar(
    state: SavedPlacesListDetailState,
    onShare: () -> Unit,
    onOptions: () -> Unit,
    onClose: () -> Unit,
) {
    // Loading and Empty states carry no save button, so the toolbar shows no actions for them.
    val saveButton = when (state) {
        is SavedPlacesListDetailState.Ready -> state.saveButton
        is SavedPlacesListDetailState.Updating -> state.saveButton
        SavedPlacesListDetailState.Loading,
        is SavedPlacesListDetailState.Empty -> null
    }
    val isShown = saveButton is SaveButtonState.Shown
    // isSaved is read only from Ready, so Share is hidden while Updating even if the list is
    // saved.
    val isSaved = (state as? SavedPlacesListDetailState.Ready)?.saveButton?.let {
        (it as? SaveButtonState.Shown)?.isSaved
    } ?: false
    // Share is only offered for saved lists; options whenever the save button is shown.
    val actions = if (isShown) {
        val shareAction = Action.IconAction(
            iconRes = R.drawable.ic_share,
            onClick = remember(onShare) { { _: Action -> onShare() } },
        )
        // listOfNotNull drops Share when the list is not saved, and Options is always the last
        // action.
        listOfNotNull(
            if (isSaved) shareAction else null,
            Action.IconAction(
                iconRes = R.drawable.ic_options,
                onClick = remember(onOptions) { { _: Action -> onOptions() } },
            ),
        )
    } else {
        null
    }
    RdsToolbar(
        title = stringResource(R.string.saved_places_list_detail_navigation),
        navigationIcon = navigationIcon(onClose),
        actions = actions ?: emptyList(),
    )
}
