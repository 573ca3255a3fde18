package com.bratanex.guiarepsol.base.ui.compose.places

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Holds the modifier and flags so NewIcon can be called again with the same arguments.
 */
internal class NewIconLambda(
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        NewIcon(changed or 0x1, defaults, composer, modifier)
    }

}
