/*
 * Renders a modal bottom sheet that shows a title and description taken from
 * ServiceActivationState, with a decline and an accept button below them. Each button reports the
 * user's choice through ServiceActivationActions.onServiceActivationResponse as a boolean. The
 * sheet state is passed straight to ModalBottomSheetContainer, and the buttons go in its bottomBar
 * slot.
 */
package com.bratanex.guiarepsol.features.auth.login.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.navigation2.RdsButtonColors
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.ModalBottomSheetContainer
import loginactions.ServiceActivationActions
import form.ServiceActivationState
import com.bratanex.guiarepsol.ui.compose.RdsButton

@Composable
fun ServiceActivationModal(
    sheetState: ModalBottomSheetState,
    state: ServiceActivationState,
    actions: ServiceActivationActions
) {
    // The buttons sit in the bottom bar slot rather than in the scrolling body above.
    ModalBottomSheetContainer(sheetState = sheetState, bottomBar = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = RdsColors.surface)
                .padding(SpacingTokens.space16),
            horizontalArrangement = Arrangement.Start
        ) {
            // Decline reports false. It gets the secondary colour set so it looks different from
            // accept, which keeps RdsButton's own colours.
            RdsButton(
                text = stringResource(id = R.string.global_decline),
                onClick = { actions.onServiceActivationResponse(false) },
                modifier = Modifier.weight(1f),
                colors = RdsButtonColors(
                    backgroundColor = RdsColors.secondaryBackgroundColor,
                    contentColor = RdsColors.secondaryContentColor,
                    disabledBackgroundColor = RdsColors.secondaryDisabledBackgroundColor,
                    disabledContentColor = RdsColors.secondaryDisabledContentColor
                )
            )
            // Both buttons have weight 1f, so they split the row width left after this 24-token
            // gap and the 16-token padding equally.
            Spacer(Modifier.width(SpacingTokens.space24))
            // Accept reports true. No colors argument is passed, so it uses whatever RdsButton
            // defaults to.
            RdsButton(
                text = stringResource(id = R.string.global_accept),
                onClick = { actions.onServiceActivationResponse(true) },
                modifier = Modifier.weight(1f),
            )
        }
    }) {
        // The padding sits on this outer column, outside the scroll, so the content stays inset
        // while it scrolls instead of the margin scrolling away.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(SpacingTokens.space16),
            verticalArrangement = Arrangement.Top
        ) {
            // A description too long for the sheet scrolls here. The buttons in the bottom bar
            // stay in place.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = state.title,
                    style = RdsTypography.typographyTitle1()
                )
                // The vertical padding keeps the description apart from the title above it and
                // from the bottom of the scrolling area.
                Text(
                    text = state.description,
                    modifier = Modifier.padding(vertical = SpacingTokens.space16),
                    style = RdsTypography.typographyBody1()
                )
            }
        }
    }
}
