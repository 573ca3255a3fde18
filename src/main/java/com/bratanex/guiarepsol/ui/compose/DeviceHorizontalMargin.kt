package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.navigation2.SpacingTokens

/** The screen's side margins for [size]. */
fun Modifier.deviceHorizontalMargin(size: DeviceSize): Modifier = padding(horizontal = SpacingTokens.marginFor(size))
