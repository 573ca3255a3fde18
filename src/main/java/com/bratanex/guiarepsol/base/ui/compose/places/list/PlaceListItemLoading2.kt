package com.bratanex.guiarepsol.base.ui.compose.places.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Recomposition callback: re-runs the loading placeholder with the same arguments.
private class PlaceListItemLoading2(
    private val modifier: Modifier,
    private val changed: Int,
    private val changed1: Int,
) : (Composer, Int) -> Unit {
    /**
     * Sets the lowest bit of the first flag word.
     */
    override fun invoke(composer: Composer, value: Int) {
        val content: @Composable () -> Unit = { PlaceListItemLoading(modifier) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed or 1)
    }
}
