/*
 * Shows a bottom sheet for editing one selectable filter, and the sheet's visibility follows
 * whether a filter is passed in. EditFilterModal drives the sheet state from the filter's id and
 * turns each visible-to-hidden change into one dismissal callback. EditFilterModalContent draws
 * the header, an optional description, the options as a grid or list, and a category info button,
 * and sends every user choice to EditFilterActions. The close button only hides the sheet, so the
 * dismissal callback comes from the visibility observer, not from the click.
 */
package com.bratanex.guiarepsol.features.filters.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.filters.presentation.FilterItemPresentation
import com.bratanex.guiarepsol.features.filters.common.presentation.FilterStylePresentation
import app.navigation2.RdsButtonColors
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.ModalBottomSheetContainer
import com.bratanex.guiarepsol.ui.compose.ButtonIcon
import com.bratanex.guiarepsol.ui.compose.ButtonSize
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsIconButton
import kotlinx.coroutines.launch
import actions.EditFilterActions

@Composable
fun EditFilterModal(sheetState: ModalBottomSheetState,
    filter: FilterItemPresentation.SelectablePresentation?,
    actions: EditFilterActions,
) {
    // A composition-bound scope is needed because hide() suspends and onClose runs from a click
    // handler outside any effect.
    val coroutineScope = rememberCoroutineScope()
    // The sheet is open exactly while a filter is being edited
    LaunchedEffect(filter?.id) {
        // Keyed on id, so selection changes within the same filter don't replay the show
        // animation, but switching to another filter does.
        if (filter != null) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
    // Keyed on visibility; a dismissal is reported only when the sheet goes from visible to
    // hidden. Every way the sheet hides
    // (swipe, close button or filter cleared) reports the dismissal here. That makes this the
    // single dismissal path.
    var wasVisible by remember { mutableStateOf(false) }
    // The effect restarts on every visibility change. wasVisible stops a dismissal from being
    // reported on first composition, when the sheet starts hidden. Trace: initial false does
    // nothing; shown sets true; hidden then reports once and resets.
    LaunchedEffect(sheetState.isVisible) {
        if (sheetState.isVisible) {
            wasVisible = true
        } else if (wasVisible) {
            wasVisible = false
            // The flag is cleared before the callback, so only a later show can arm another
            // dismissal.
            actions.onEditFilterDismissed()
        }
    }

    // Only hides the sheet. The dismissal action then fires through the visibility effect above,
    // not from here.
    val onClose: () -> Unit = {
        coroutineScope.launch {
            sheetState.hide()
        }
    }

    // The continue button only reports the apply action. The sheet itself hides only by swipe, the
    // close button, or the caller passing a null filter.
    ModalBottomSheetContainer(
        sheetState = sheetState,
        bottomBar = {
            RdsButton(
                text = stringResource(R.string.filters_continue_button),
                onClick = { actions.onApplyFilterEdition() },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(RdsColors.footerBackground)
                    .padding(SpacingTokens.space16),
            )
        },
    ) {
        // When the filter is null the sheet is hiding or hidden, so it holds no content.
        filter?.let {
            EditFilterModalContent(
                filter = it,
                actions = actions,
                onClose = onClose
            )
        }
    }
}

@Composable
private fun EditFilterModalContent(
    filter: FilterItemPresentation.SelectablePresentation,
    actions: EditFilterActions,
    onClose: () -> Unit
) {
    Column {
        Box {
            // The clear button appears only when more than one option can be chosen; with
            // maxSelection of 1 there is none.
            if (filter.maxSelection > 1) {
                RdsButton(
                    text = stringResource(R.string.filters_clear),
                    onClick = { actions.onClearFilterEdition() },
                    modifier = Modifier.align(Alignment.CenterStart),
                    colors = RdsButtonColors(
                        backgroundColor = RdsColors.textButtonBackground,
                        contentColor = RdsColors.textButtonContent,
                        disabledBackgroundColor = RdsColors.textButtonDisabledBackground,
                        disabledContentColor = RdsColors.textButtonDisabledContent
                    ),
                    size = ButtonSize.Small
                )
            }
            // The title spans the full width and stays centred while the clear and close buttons
            // overlay its ends inside the Box. A single line keeps long titles from growing the
            // header.
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                text = filter.title,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = RdsTypography.typographyTitle1()
            )
            RdsIconButton(
                onClick = onClose,
                painter = painterResource(R.drawable.ic_close),
                modifier = Modifier.align(Alignment.CenterEnd)
            )
        }

        // The description block is omitted entirely when it is null, so no padding is left behind.
        filter.description?.let {
            Text(
                modifier = Modifier.padding(SpacingTokens.space16),
                text = it,
                style = RdsTypography.secondary(RdsTypography.typographyBody2())
            )
        }

        // Only the options scroll; the header above and the button below stay in place.
        Column(
            modifier = Modifier
                .padding(vertical = SpacingTokens.space16)
                .verticalScroll(rememberScrollState())
        ) {
            // Styles other than Grid and List show no options. Both layouts report each toggle
            // through the same onSubFilterSelected action.
            when (filter.style) {
                FilterStylePresentation.Grid -> FiltersGrid(
                    filter = filter,
                    onSubFilterChecked = actions::onSubFilterSelected
                )

                FilterStylePresentation.List -> FiltersList(
                    filter = filter,
                    onSubFilterChecked = actions::onSubFilterSelected,
                    false
                )

                else -> {}
            }
        }
        // The help button is shown only for category filters and just forwards the click to
        // onInfoFilterClick.
        if (filter.isCategory) {
            RdsButton(
                text = stringResource(R.string.filters_modal_what_are_categories),
                onClick =  { actions.onInfoFilterClick() },
                colors = RdsButtonColors(
                    backgroundColor = RdsColors.textButtonBackground,
                    contentColor = RdsColors.textButtonContent,
                    disabledBackgroundColor = RdsColors.textButtonDisabledBackground,
                    disabledContentColor = RdsColors.textButtonDisabledContent
                ),
                icon = ButtonIcon.LeadingIcon(
                    painter = painterResource(R.drawable.ic_info),
                )
            )
        }
    }
}
