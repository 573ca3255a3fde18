package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import app.navigation2.ShapeTokens

/**
 * Clip of a tappable list row, so its ripple follows the row's rounded corners.
 */
val ItemShape: Shape = RoundedCornerShape(ShapeTokens.cornerRadius)
