/*
 * Hosts the route-creation error screen below an untitled toolbar that has one close action. Both
 * that action and the system back button finish the host activity rather than going back to an
 * earlier screen.
 */
package com.bratanex.guiarepsol.features.route.creation.error.ui

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bratanex.guiarepsol.base.ui.BaseFragment
import com.bratanex.guiarepsol.base.ui.modalCloseAction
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
                modalCloseAction(::onClose)
            )
        )
    }

    override fun onViewReady(savedInstanceState: Bundle?, hasBeenCreatedBefore: Boolean) {}

    /**
     * Finishes the activity directly, and the given callback is not invoked.
     */
    override fun onSystemBackHandlerTap(callback: () -> Unit) {
        requireActivity().finish()
    }

    private fun onClose() {
        requireActivity().finish()
    }
}
