/*
 * Draws a grey placeholder for one place list row while data loads. On the left is a square block,
 * and on the right are two stacked bars, each painted by the skeleton modifier. The row height is
 * fixed through the public PlaceListItemHeight value.
 */
package com.bratanex.guiarepsol.base.ui.compose.places.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.navigation2.SpacingTokens

import com.bratanex.guiarepsol.ui.compose.skeleton

val PlaceListItemHeight = 130.dp

@Composable
fun PlaceListItemLoading(modifier: Modifier = Modifier) {
    Box(modifier = modifier.height(PlaceListItemHeight)) {
        Row {
            // matchHeightConstraintsFirst makes the square take its side from the 130 dp height,
            // so it stays 130 by 130 instead of sizing itself from the available width.
            Box(modifier = Modifier.aspectRatio(1f, matchHeightConstraintsFirst = true).skeleton())
            Spacer(modifier = Modifier.width(SpacingTokens.space12))
            Column(verticalArrangement = Arrangement.Top) {
                // fillMaxWidth here only fills what is left of the row after the square and the
                // spacer.
                Box(
                    modifier = Modifier
                        .height(SpacingTokens.space24)
                        .fillMaxWidth()
                        .skeleton()
                )
                Spacer(modifier = Modifier.height(SpacingTokens.space8))
                Box(
                    modifier = Modifier
                        .height(SpacingTokens.space16)
                        .fillMaxWidth()
                        .skeleton()
                )
            }
        }
    }
}
