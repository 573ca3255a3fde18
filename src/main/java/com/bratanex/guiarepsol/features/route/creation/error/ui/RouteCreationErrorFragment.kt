package com.bratanex.guiarepsol.features.route.creation.error.ui

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import base.BaseFragment
import com.bratanex.guiarepsol.base.ui.ToolbarConfig
import com.bratanex.guiarepsol.ui.compose.RdsToolbar

class RouteCreationErrorFragment : BaseFragment() {

    @Composable
    override fun ScreenContent() {
        RouteCreationErrorScreen()
    }

    @Composable
    override fun Toolbar() {
        RdsToolbar(
            null,
            Modifier.fillMaxWidth(),
            actions = listOf(
                ToolbarConfig.modalCloseAction(::onClose)
            )
        )
    }

    /**
     * Nothing to restore; the screen shows only fixed resources.
     */
    override fun onRestoreState(savedInstanceState: Bundle, arguments: Boolean) {}

    override fun onClose(callback: () -> Unit) {
        // The callback is ignored. Closing always finishes the hosting activity, so nothing behind
        // this fragment in the same activity is shown again.
        requireActivity().finish()
    }

    private fun onClose() {
        requireActivity().finish()
    }
}
