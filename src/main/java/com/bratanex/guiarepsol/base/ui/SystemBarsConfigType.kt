package com.bratanex.guiarepsol.base.ui

import androidx.compose.ui.graphics.Color

/** The colours a screen gives the status and navigation bars. */
interface SystemBarsConfig {
    val statusBarColor: Color
    val navigationBarColor: Color
}
