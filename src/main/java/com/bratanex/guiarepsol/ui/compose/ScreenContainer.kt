package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import app.navigation2.RdsColors

/** A whole screen's container: the screen background behind it. */
fun Modifier.screenContainer(): Modifier = background(RdsColors.screenBackground)
