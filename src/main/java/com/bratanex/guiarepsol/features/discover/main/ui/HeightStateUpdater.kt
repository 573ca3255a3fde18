/*
 * A size callback that stores only the height in the mutable state and drops the width.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

private class HeightStateUpdater(
    private val heightState: MutableState<Int>
) : (IntSize) -> Unit {

    override fun invoke(size: IntSize) {
        heightState.value = size.height
    }
}
