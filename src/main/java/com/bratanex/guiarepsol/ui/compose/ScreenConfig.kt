package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** How wide a screen's content may grow; unbounded unless a screen sets it. */
class ScreenConfig(val maxContentWidth: Dp = Dp.Unspecified)

val LocalScreenConfig = staticCompositionLocalOf { ScreenConfig() }

fun Modifier.screenConfig(config: ScreenConfig): Modifier = widthIn(max = config.maxContentWidth)
