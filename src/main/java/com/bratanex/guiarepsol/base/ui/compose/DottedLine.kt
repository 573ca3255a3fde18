/*
 * Draws a dashed straight line through the centre of its canvas, vertical by default, in the given
 * colour and stroke width.
 */
package com.bratanex.guiarepsol.base.ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp

/**
 * A dashed line across the middle of its bounds, along the given orientation.
 */
@Composable
fun DottedLine(
    modifier: Modifier = Modifier,
    color: Color,
    strokeWidth: Dp,
    dashLength: Dp,
    orientation: Orientation = Orientation.Vertical,
) {
    Canvas(modifier = modifier) {
        val dash = dashLength.toPx()
        // Dashes and gaps are equal, starting at phase zero: dashLength 4.dp at density 2 gives 8
        // px on, 8 px off.
        val effect = PathEffect.dashPathEffect(floatArrayOf(dash, dash), 0f)
        // Vertical runs from top centre to bottom centre; horizontal runs from the left middle to
        // the right middle. A zero-sized canvas gives a zero-length line.
        val (start, end) = if (orientation == Orientation.Vertical) {
            Offset(size.width / 2, 0f) to Offset(size.width / 2, size.height)
        } else {
            Offset(0f, size.height / 2) to Offset(size.width, size.height / 2)
        }
        // Stroke width is converted to pixels with the same density as the dashes.
        drawLine(color, start, end, strokeWidth = strokeWidth.toPx(), pathEffect = effect)
    }
}
