/*
 * Modifier helpers that space and size screen content. Padding comes from SpacingTokens for the
 * LocalDeviceSize of the current composition, and width is capped by a fixed maximum or by size
 * class.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.navigation2.SpacingTokens

val ContentMaxWidth = 540.dp

/**
 * composed reads LocalDeviceSize where the modifier is applied. Because this is declared on
 * Modifier.Companion, it is called as Modifier.contentMargin() and starts a new chain.
 */
fun Modifier.Companion.contentMargin(): Modifier = composed {
    padding(SpacingTokens.gutterFor(LocalDeviceSize.current))
}

fun Modifier.contentPadding(): Modifier = composed {
    padding(SpacingTokens.marginFor(LocalDeviceSize.current))
}

fun Modifier.contentPaddingHorizontal(): Modifier = composed {
    padding(horizontal = SpacingTokens.marginFor(LocalDeviceSize.current))
}

fun Modifier.Companion.contentPaddingVertical(): Modifier = composed {
    padding(vertical = SpacingTokens.marginFor(LocalDeviceSize.current))
}

@Stable
fun Modifier.fillMaxWidthUntil(maxWidth: Dp): Modifier {
    // fillMaxWidth takes the parent's width and widthIn caps it. With maxWidth 540dp, a parent of
    // 800dp gives 540dp and a parent of 360dp gives 360dp.
    return this
        .widthIn(max = maxWidth)
        .fillMaxWidth()
}

@Stable
fun Modifier.fillMaxWidthForDevice(size: DeviceSize): Modifier = when (size) {
    DeviceSize.Compact -> fillMaxWidth(1f)
    // Medium and Expanded both take 60% of the available width, so 600dp becomes 360dp.
    DeviceSize.Medium -> fillMaxWidth(0.6f)
    DeviceSize.Expanded -> fillMaxWidth(0.6f)
}
