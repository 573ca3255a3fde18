/*
 * Wraps a call to the HeaderAnimation composable in an object that holds its arguments, so the
 * call can be stored as a value and rendered later by invoking it.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.palette.graphics.Palette
import com.bratanex.guiarepsol.features.discover.main.presentation.DiscoverSection

class HeaderAnimationLambda(
    private val title: String,
    private val progress: Float,
    private val state: DiscoverSection.Header,
    private val onSwatchSelected: (Palette.Swatch?) -> Unit,
    private val onColorSelected: (Color?) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The title string goes in as animationResId unchanged, and both selection callbacks are
        // forwarded as given, so swatch and color picks reach the caller's handlers directly.
        HeaderAnimation(
            animationResId = title,
            progress = progress,
            section = state,
            onSwatchSelected = onSwatchSelected,
            onColorSelected = onColorSelected
        )
    }
}
