/*
 * Wraps the Material Icon so every icon takes its tint from LocalRdsContentColor unless a tint is
 * passed explicitly.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun RdsIcon(
    painter: Painter,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = LocalRdsContentColor.current,
) {
    // The default tint is read at the call site, so an icon inside a provider of
    // LocalRdsContentColor follows that colour; a null contentDescription leaves the icon without
    // an accessibility label.
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint
    )
}
