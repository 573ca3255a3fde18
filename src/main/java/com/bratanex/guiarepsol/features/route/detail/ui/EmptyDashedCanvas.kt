/*
 * Draws a rounded, dashed rectangle stroke as a DrawScope extension, so it must be called from
 * inside a drawing block such as a canvas or drawBehind.
 */
package com.bratanex.guiarepsol.features.route.detail.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.navigation2.RdsColors

// The dashed outline of the empty stops placeholder in RouteSummary.
internal fun DrawScope.drawRouteStopsEmpty() {
            // With no size or offset given, the rectangle covers the whole draw area. The 8 dp
            // radius is converted to pixels, but the 2 px stroke and the 10-on, 10-off dashes stay
            // in raw pixels at every density.
            drawRoundRect(
                color = RdsColors.dashedBorder,
                cornerRadius = CornerRadius(8.dp.toPx(), 8.dp.toPx()),
                style = Stroke(
                    width = 2f,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(10F, 10F), 0F)
                )
            )
}
