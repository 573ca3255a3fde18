/*
 * Holds a text and two modifiers and, when invoked during composition, renders an IconTag from
 * them as a @Composable () -> Unit.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class IconTagContent(
    private val text: String,
    private val modifier: Modifier,
    private val rowModifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconTag(iconUrl = text, backgroundColorModifier = rowModifier, iconSize = modifier)
    }
}
