/*
 * Reports errors by showing each alert in a fresh host view inside a TransientAlertDialog over the
 * provider's view group. The composed alert's dismissal is wired back to that same dialog.
 */
package com.bratanex.guiarepsol.base.ui

import android.view.ViewGroup
import com.bratanex.guiarepsol.ui.compose.RdsTheme
import navigation.TransientAlertDialog
import navigation.TransientAlertHost
import app.presentation.ErrorListener
import app.presentation.ErrorMessage

class TransientAlertShower(
    private val viewGroupProvider: () -> ViewGroup
) : ErrorListener {

    override fun onError(alert: ErrorMessage) {
        // The provider is called for every error, so each alert attaches to whatever view group
        // the provider returns at that moment.
        val viewGroup = viewGroupProvider()
        val view = TransientAlertHost(viewGroup.context)

        val transientAlertDialog = TransientAlertDialog(
            parent = viewGroup,
            child = view
        )
        val dismiss = transientAlertDialog::dismiss

        view.setContent {
            RdsTheme {
                TransientAlert(
                    alert = alert,
                    onDismiss = dismiss
                )
            }
        }

        transientAlertDialog.duration = 0
        transientAlertDialog.show()
    }

}
