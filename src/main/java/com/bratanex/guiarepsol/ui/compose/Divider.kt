/*
 * Draws a full-width horizontal rule, 1.dp tall, filled with RdsColors.dividerColor.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.navigation2.RdsColors

@Composable
fun Divider(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so padding passed in, for example horizontal
    // 16.dp, narrows the painted line rather than surrounding it.
    Spacer(
        modifier = modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(RdsColors.dividerColor)
    )
}
