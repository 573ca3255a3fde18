package com.bratanex.guiarepsol.features.profile.unsubscribe.confirmation.ui

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.bratanex.guiarepsol.base.ui.BaseFragment
import com.bratanex.guiarepsol.base.ui.modalCloseAction
import com.bratanex.guiarepsol.features.main.ui.MainActivity
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import app.interop.withClearTaskFlags

class UnsubscribeConfirmationFragment : BaseFragment() {
    @Composable
    override fun ScreenContent() {
        UnsubscribeConfirmationScreen()
    }

    @Composable
    override fun Toolbar() {
        // Keyed on the fragment, so recompositions pass the same function reference to the close
        // action.
        val closeAction = remember(this) { ::onClose }
        RdsToolbar(
            null,
            modifier = Modifier.fillMaxWidth(),
            actions = listOf(modalCloseAction(closeAction)),
        )
    }

    /**
     * Back ignores goBack and takes the same path as the close action, so it never
     * returns to the screens that led here.
     */
    override fun onSystemBackHandlerTap(goBack: () -> Unit) {
        onClose()
    }

    override fun onViewReady(menu: Bundle?, add: Boolean) {

    }

    // Goes back to the main screen.
    private fun onClose() {
        startActivity(
            MainActivity.createIntent(requireContext())
                .withClearTaskFlags()
        )
    }
}
