/*
 * Wraps screen content in RdsTheme and a Box painted with the screen background, aligning children
 * to the top start.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.navigation2.RdsColors

@Composable
fun RdsScaffold(content: @Composable BoxScope.() -> Unit) {
    RdsTheme {
        // The Box has no size modifier, so the background only covers the size its content takes.
        Box(
            modifier = Modifier.background(RdsColors.screenBackground),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}
