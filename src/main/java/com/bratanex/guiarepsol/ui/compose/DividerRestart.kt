package com.bratanex.guiarepsol.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

// Re-invokes the divider with its captured arguments when its scope restarts.
internal class DividerRestart(
    val modifier: Modifier,
    val changed: Int,
    val mask0: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, ignored: Int) {
        // Setting bit 0 of changed forces the restarted call to run its body instead of skipping
        // unchanged arguments. A composable lambda takes the composer and change flags after its
        // own argument.
        (DividerContent as ComposableLambda).invoke(this.modifier, composer, this.changed or 1)
    }
}

private val DividerContent: @Composable (Modifier) -> Unit = { modifier -> Divider(modifier) }
