/*
 * Lays out the shared bottom sheet frame inside RdsTheme: a full-width column with a centered
 * handle on top and, below it, a box that places the caller's content at its top start.
 */
package com.bratanex.guiarepsol.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation2.SpacingTokens
import com.bratanex.guiarepsol.ui.compose.BottomSheetHandle
import com.bratanex.guiarepsol.ui.compose.RdsTheme

@Composable
fun BaseBottomSheetDialogScaffold(content: @Composable BoxScope.() -> Unit) {
    RdsTheme {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            BottomSheetHandle(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 12.dp)
                    .align(Alignment.CenterHorizontally)
            )

            Box(
                modifier = Modifier.padding(top = SpacingTokens.space12),
                contentAlignment = Alignment.TopStart,
                content = content
            )
        }
    }
}
