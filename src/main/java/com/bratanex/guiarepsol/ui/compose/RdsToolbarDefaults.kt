package com.bratanex.guiarepsol.ui.compose

import androidx.compose.runtime.Composable
import app.navigation2.RdsColors
import app.navigation2.RdsToolbarColors

object RdsToolbarDefaults {
    /**
     * Light toolbar: surface background, primary text and icon colour for the actions.
     */
    @Composable
    fun primaryColors(): RdsToolbarColors = RdsToolbarColors(
        backgroundColor = RdsColors.surface,
        textColor = RdsColors.textPrimary,
        actionsColor = RdsColors.icon
    )
}
