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
    // Idle and Loading states carry no save button, so the toolbar shows no actions for them.
    val saveButton = when (state) {
        is SavedPlacesListDetailState.Content -> state.saveButton
        is SavedPlacesListDetailState.Empty -> state.saveButton
        SavedPlacesListDetailState.Loading,
        SavedPlacesListDetailState.Idle -> null
    }
    val isShown = saveButton is SaveButtonState.Share
    // isSaved is read only from Content, so Share is hidden while the list is empty.
    val isSaved = (state as? SavedPlacesListDetailState.Content)?.saveButton?.let {
        (it as? SaveButtonState.Share)?.enabled
    } ?: false
    // Share and options are only offered for the user's own lists; Share while it can be shared.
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
