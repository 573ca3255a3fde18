/*
 * Renders a transient alert as a card holding the message and, for action messages, an underlined
 * button. It also offers a lazy factory for the shower that puts these alerts on screen.
 */
package com.bratanex.guiarepsol.base.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import android.view.ViewGroup
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import app.presentation.ActionMessage
import app.presentation.ErrorMessage

/**
 * By default onDismiss is a shared no-op, so a caller that passes none still gets the action run
 * but no dismissal.
 */
@Composable
fun TransientAlert(
    alert: ErrorMessage,
    onDismiss: () -> Unit = TransientAlertDisplayTransientAlert1.instance
) {
    // rememberUpdatedState makes the button's click lambda call the latest onDismiss, even when
    // recomposition supplies a new one without rebuilding the button.
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    Card(backgroundColor = RdsColors.transientAlertBackground) {
        Row(
            modifier = Modifier
                .requiredHeightIn(min = TransientAlertDisplayMinHeight)
                .padding(horizontal = SpacingTokens.space16),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = alert.message,
                modifier = Modifier.run {
                    // Weight 1 gives the message all the width left after the action button, so
                    // long text wraps instead of pushing the button off the card.
                    weight(1f).padding(vertical = SpacingTokens.space12).padding(end = SpacingTokens.space16)
                },
                style = RdsTypography.typographyBody1()
            )
            // Only action messages get a button, and a click runs the message's action first, then
            // dismisses.
            if (alert is ActionMessage) {
                TextButton(onClick = {
                    alert.onAction()
                    currentOnDismiss()
                }) {
                    Text(
                        text = alert.actionText,
                        style = RdsTypography.typographyButtonSmall().copy(textDecoration = TextDecoration.Underline)
                    )
                }
            }
        }
    }
}

/**
 * This is the minimum height of the alert row, which grows beyond it for multi-line messages.
 */
private val TransientAlertDisplayMinHeight = 48.dp

/** The shower of transient alerts over the view group [viewGroupProvider] gives, made on first use. */
fun TransientAlertDisplay(viewGroupProvider: () -> ViewGroup): Lazy<TransientAlertShower> =
    lazy(TransientAlertDisplayTransientAlertDisplay1(viewGroupProvider))
