/*
 * Holds the arguments for the Header composable and renders it when invoked, letting a caller keep
 * the header call as a value.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.palette.graphics.Palette
import app.injector.ScreenComponent
import com.bratanex.guiarepsol.features.discover.main.presentation.DiscoverSection

class HeaderLambda(
    private val state: DiscoverSection.Header,
    private val enabled: Boolean,
    private val viewModel: ScreenComponent,
    private val onSwatchSelected: (Palette.Swatch?) -> Unit,
    private val onColorSelected: (Color?) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The ScreenComponent is passed as Header's actions, so header interactions reach it;
        // enabled and both selection callbacks pass through unchanged.
        Header(
            section = state,
            enabled = enabled,
            actions = viewModel,
            onSwatchSelected = onSwatchSelected,
            onColorSelected = onColorSelected
        )
    }
}
