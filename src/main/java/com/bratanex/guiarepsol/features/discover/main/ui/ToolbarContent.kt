/*
 * Shows the toolbar with the pending notifications. The title is taken from the first Header
 * section in the state's items, and it is empty when no Header exists.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.injector.ScreenComponent
import com.bratanex.guiarepsol.features.discover.main.presentation.DiscoverSection
import discover.DiscoverState

internal class ToolbarContent(
    private val uiState: DiscoverState,
    private val viewModel: ScreenComponent
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val title = uiState.items.firstOrNull { it is DiscoverSection.Header }
            ?.let {
                (it as DiscoverSection.Header).title
            }.orEmpty()
        Toolbar(title, viewModel, uiState.pendingNotifications)
    }

}
