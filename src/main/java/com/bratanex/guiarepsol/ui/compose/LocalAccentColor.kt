package com.bratanex.guiarepsol.ui.compose

import androidx.compose.runtime.compositionLocalOf
import app.navigation2.RdsColors

/**
 * The brand colour that frames and tints focused controls; the accent unless an ancestor provides
 * another.
 */
val LocalAccentColor = compositionLocalOf { RdsColors.accent }
