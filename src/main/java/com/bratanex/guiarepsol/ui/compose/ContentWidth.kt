package com.bratanex.guiarepsol.ui.compose

import androidx.compose.runtime.staticCompositionLocalOf

/** The widest a screen's content column grows. */
val LocalContentWidth = staticCompositionLocalOf { ContentMaxWidth }
