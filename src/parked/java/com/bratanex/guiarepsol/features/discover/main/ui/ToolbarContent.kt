package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.bratanex.guiarepsol.features.discover.main.presentation.DiscoverSectionUiState
import discover.DiscoverState
import viewmodel.DiscoverViewModel

private class ToolbarContent(
    private val uiState: DiscoverState,
    private val viewModel: DiscoverViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Uses the first header section's title, or an empty string when none exists.
        val title = uiState.sectionsStateList.firstOrNull { it is DiscoverSectionUiState.HeaderSection }
            ?.let {
                (it as DiscoverSectionUiState.HeaderSection).title
            }.orEmpty()
        Toolbar(title, viewModel, uiState.pendingNotifications)
    }

}
