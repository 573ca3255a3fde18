package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation2.RdsColors

/**
 * The grab bar drawn at the top of a bottom sheet: a 32x4dp rounded bar.
 */
@Composable
fun BottomSheetHandle(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(width = 32.dp, height = 4.dp)
            .background(RdsColors.outlineDisabled, RoundedCornerShape(2.dp))
    )
}

