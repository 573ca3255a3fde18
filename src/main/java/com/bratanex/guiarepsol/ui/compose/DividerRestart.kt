package com.bratanex.guiarepsol.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Re-invokes the divider with its captured arguments when its scope restarts.
internal class DividerRestart(
    val modifier: Modifier,
    val changed: Int,
    val mask0: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, ignored: Int) {
        // Setting bit 0 of changed forces the restarted call to run its body instead of skipping
        // unchanged arguments.
        PlacesComposeDefaults.Divider(this.changed or 1, this.mask0, composer, this.modifier)
    }
}
