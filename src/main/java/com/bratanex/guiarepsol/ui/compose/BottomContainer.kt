package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/**
 * A container laid along the bottom of the screen, as wide as the screen.
 */
fun Modifier.bottomContainer(): Modifier = fillMaxWidth()
