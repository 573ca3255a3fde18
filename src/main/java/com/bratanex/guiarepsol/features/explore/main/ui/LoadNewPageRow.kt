/*
 * Shows a small centred spinner across the full width of a list. It takes no state, so the caller
 * decides when to emit it as the trailing row.
 */
package com.bratanex.guiarepsol.features.explore.main.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation2.RdsColors
import app.navigation2.SpacingTokens

/**
 * The row after the listed places while the next page loads.
 */
@Composable
internal fun LoadNewPageRow() {
    // fillMaxWidth with Alignment.Center keeps the spinner in the middle. space16 padding on all
    // sides sets the row's height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(SpacingTokens.space16),
        contentAlignment = Alignment.Center,
    ) {
        // A 24 dp size with a 2 dp stroke keeps the spinner compact inside the row.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = RdsColors.loadingIndicator,
            strokeWidth = 2.dp,
        )
    }
}
