/*
 * Supplies a stateless draw callback for any place that takes a DrawScope lambda, outlining the
 * full drawing area of that scope.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.navigation2.RdsColors

// Draws a dashed rounded border around the no-location placeholder.
object NoLocationSectionDashedLambda : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The dash intervals alternate 10 px drawn and 10 px gap, with phase 0 so a dash begins at
        // the path start; the width 2f is in pixels, not dp.
        val stroke = Stroke(
            width = 2f,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
        )
        // No size or offset is given, so the rectangle spans the whole scope; the 8 dp corner
        // radius is converted through the scope's density, so it keeps the same visual size across
        // screens.
        scope.drawRoundRect(
            color = RdsColors.borderColor,
            style = stroke,
            cornerRadius = CornerRadius(
                with(scope) { 8.dp.toPx() },
                with(scope) { 8.dp.toPx() }
            )
        )
    }
}
