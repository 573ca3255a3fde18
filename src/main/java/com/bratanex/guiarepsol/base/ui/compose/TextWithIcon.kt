/*
 * Lays out an icon slot, a fixed spacer and a text slot in a row, vertically centred. Both slots
 * read the same content colour.
 */
package com.bratanex.guiarepsol.base.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import app.navigation2.SpacingTokens

import androidx.compose.material.LocalContentColor
import com.bratanex.guiarepsol.ui.compose.LocalRdsContentColor as LocalTintColor

@Composable
fun TextWithIcon(
    text: @Composable () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    contentColor: Color = LocalContentColor.current
) {
    // Both the material content colour and the aliased tint local take contentColor, so the icon
    // and the text agree.
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalTintColor provides contentColor,
    ) {
        Row(
            modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            icon()
            // A Spacer with only start padding takes up exactly that width, which sets the gap
            // between the icon and the text.
            Spacer(modifier = Modifier.padding(start = SpacingTokens.space4))
            text()
        }
    }
}
