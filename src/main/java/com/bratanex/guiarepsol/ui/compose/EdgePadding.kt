package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Keeps content [padding] away from every edge of its container.
 */
fun Modifier.edgePadding(padding: Dp): Modifier = padding(padding)
