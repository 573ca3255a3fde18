/*
 * Builds a placeholder shaped like a place card: a square block on the left, then a padded column
 * holding two bars of space24 height, each drawn by applying skeleton() after its size modifiers.
 */
package com.bratanex.guiarepsol.base.ui.compose.places

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bratanex.guiarepsol.ui.compose.skeleton
import app.navigation2.SpacingTokens

// Skeleton placeholder for a place card.
@Suppress("FunctionName", "ktlint:standard:function-naming")
private val `-placeCardLambda`: @Composable () -> Unit = @Composable {
    Row(horizontalArrangement = Arrangement.Start) {
        // With matchHeightConstraintsFirst the square's side is taken from the height the Row
        // allows rather than from the width.
        Box(
            Modifier
                .aspectRatio(
                    ratio = 1f,
                    matchHeightConstraintsFirst = true
                )
                .skeleton()
        )
        // The space16 padding insets both bars from the square and from the card's edges.
        Column(
            modifier = Modifier.padding(SpacingTokens.space16),
            verticalArrangement = Arrangement.Top
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(SpacingTokens.space24).skeleton()
            )
            // The space12 top padding separates the bars, and because padding comes before
            // fillMaxWidth, the end padding makes this bar space24 shorter than the first.
            Box(
                Modifier
                    .padding(
                        top = SpacingTokens.space12,
                        end = SpacingTokens.space24
                    )
                    .fillMaxWidth()
                    .height(SpacingTokens.space24)
                    .skeleton()
            )
        }
    }
}
