/*
 * Wraps dialog content in the app theme on a full-width box with the dialog background color and
 * medium shape, with content aligned to the top start.
 */
@file:JvmName("BaseDialogKt")

package com.bratanex.guiarepsol.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bratanex.guiarepsol.ui.compose.RdsTheme
import com.bratanex.guiarepsol.ui.compose.mediumShape
import app.navigation2.RdsColors

@Composable
fun BaseDialogScaffold(
  content: @Composable BoxScope.() -> Unit,
) {
  RdsTheme {
    Box(
      Modifier
        .fillMaxWidth()
        .background(RdsColors.dialogBackground, mediumShape),
      contentAlignment = Alignment.TopStart
    ) {
      // Runs in BoxScope, so callers can place children with Modifier.align.
      content()
    }
  }
}
