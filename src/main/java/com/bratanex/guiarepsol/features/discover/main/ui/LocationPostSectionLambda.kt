/*
 * Stores the inputs for LocationPostSection and renders it when invoked, so the call can be kept
 * as a composable value.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.runtime.Composable
import app.injector.ScreenComponent
import com.bratanex.guiarepsol.features.discover.main.presentation.DiscoverSection

class LocationPostSectionLambda(
    private val hasLocation: Boolean,
    private val state: DiscoverSection.PostsSection,
    private val viewModel: ScreenComponent
) {
    @Composable
    operator fun invoke() {
        // The ScreenComponent serves as the section's actions; hasLocation and state are passed
        // through unchanged.
        LocationPostSection(
            hasLocation = hasLocation,
            state = state,
            actions = viewModel
        )
    }
}
