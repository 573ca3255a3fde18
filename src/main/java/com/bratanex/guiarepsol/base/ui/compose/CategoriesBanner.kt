/*
 * Draws a clickable card with a title above a subtitle, in a column padded by
 * SpacingTokens.space16 and shaped with mediumShape.
 */
package com.bratanex.guiarepsol.base.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import com.bratanex.guiarepsol.ui.compose.mediumShape

/** A card with a title and a subtitle that opens the categories when clicked. */
@Composable
fun CategoriesBanner(
    modifier: Modifier,
    onClick: () -> Unit,
    title: String,
    subtitle: String
) {
    // clickable is chained onto the caller's modifier, so the whole card area responds to taps,
    // along with any size or position the caller set.
    Card(modifier = modifier.clickable(onClick = onClick), shape = mediumShape) {
        // A fresh Modifier, so the caller's modifier applies to the card only.
        Column(modifier = Modifier.padding(SpacingTokens.space16)) {
            Text(text = title, style = RdsTypography.typographyTitle2())
            // The subtitle sits space4 below the title, in the smaller body style.
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = SpacingTokens.space4),
                style = RdsTypography.typographyBody2()
            )
        }
    }
}
