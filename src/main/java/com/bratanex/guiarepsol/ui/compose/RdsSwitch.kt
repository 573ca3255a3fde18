package com.bratanex.guiarepsol.ui.compose

import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import app.navigation2.DefaultSwitchColors
import app.navigation2.RdsColors

/** The design system's on/off switch: orange while on, grey while off. */
@Composable
fun RdsSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
) = Switch(
    checked = checked,
    onCheckedChange = onCheckedChange,
    colors = DefaultSwitchColors(
        enabledCheckedThumb = RdsColors.accent,
        enabledCheckedTrack = RdsColors.activeBackground,
        enabledUncheckedThumb = RdsColors.surface,
        enabledUncheckedTrack = RdsColors.outline,
        disabledCheckedThumb = RdsColors.outlineDisabled,
        disabledCheckedTrack = RdsColors.divider,
        disabledUncheckedThumb = RdsColors.outlineDisabled,
        disabledUncheckedTrack = RdsColors.divider,
    ),
)
