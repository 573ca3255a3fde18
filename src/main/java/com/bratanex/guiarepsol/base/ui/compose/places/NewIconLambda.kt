package com.bratanex.guiarepsol.base.ui.compose.places

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Holds the modifier and flags so the new-place chip (PlaceInfoChip) can be called again with
 * the same arguments.
 */
internal class NewIconLambda(
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        val content: @Composable () -> Unit = { PlaceInfoChip(modifier) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed or 0x1)
    }

}
