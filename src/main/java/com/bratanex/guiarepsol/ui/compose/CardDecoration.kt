package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.border
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.navigation2.RdsColors

/** How a card is set off from what is behind it: a [width] border in [color] following [shape]. */
data class CardDecoration(val color: Color, val width: Dp, val shape: Shape)

val LocalCardDecoration = staticCompositionLocalOf { CardDecoration(RdsColors.divider, 1.dp, mediumShape) }

fun Modifier.cardDecoration(decoration: CardDecoration): Modifier =
    border(decoration.width, decoration.color, decoration.shape)
