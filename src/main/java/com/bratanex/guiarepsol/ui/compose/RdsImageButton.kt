/*
 * Draws a square, icon-only button. The caller's palette is mapped onto Material button colors,
 * and the resolved content color is published through LocalRdsContentColor. Inside a flat,
 * unpadded Button at least 56 dp on each side sits a 24 dp tinted image.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.navigation2.RdsColors
import app.navigation2.RdsImageButtonColors

@Composable
fun RdsImageButton(
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: RdsImageButtonColors = RdsImageButtonColors(
        backgroundColor = RdsColors.primaryBackground,
        contentColor = RdsColors.primaryContent,
        disabledBackgroundColor = RdsColors.primaryDisabledBackground,
        disabledContentColor = RdsColors.primaryDisabledContent
    ),
    enabled: Boolean = true
) {
    // Maps the four RdsImageButtonColors fields one to one, so the Button and the provided local
    // resolve colors from the same object.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = colors.backgroundColor,
        contentColor = colors.contentColor,
        disabledBackgroundColor = colors.disabledBackgroundColor,
        disabledContentColor = colors.disabledContentColor
    )
    // contentColor(enabled) picks disabledContentColor when enabled is false, so
    // LocalRdsContentColor always matches the state the Button draws.
    CompositionLocalProvider(
        LocalRdsContentColor provides buttonColors.contentColor(enabled).value
    ) {
        // Zero elevation in every state keeps the button shadowless, even when pressed or focused.
        // Zero padding leaves the whole area for the centered icon.
        Button(
            onClick = onClick,
            modifier = modifier.defaultMinSize(
                minWidth = 56.dp,
                minHeight = 56.dp
            ),
            enabled = enabled,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                disabledElevation = 0.dp,
                hoveredElevation = 0.dp,
                focusedElevation = 0.dp
            ),
            shape = mediumShape,
            border = null,
            colors = buttonColors,
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp)
        ) {
            // Tinting uses Material's LocalContentColor, which Button sets from buttonColors.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(LocalContentColor.current)
            )
        }
    }
}
