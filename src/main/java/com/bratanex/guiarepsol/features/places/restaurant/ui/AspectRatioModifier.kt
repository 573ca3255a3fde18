package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier

/**
 * Applies the photo's aspect ratio, falling back to a square when it is unknown.
 */
internal class AspectRatioModifier(private val aspectRatio: Float?) : (Modifier) -> Modifier {
    /**
     * Height constraints are matched first, so width follows the height. For example, 1.5 at 200
     * height gives 300 width, and null falls back to square.
     */
    override fun invoke(modifier: Modifier): Modifier = modifier.aspectRatio(
        aspectRatio ?: 1f,
        matchHeightConstraintsFirst = true
    )
}
