/*
 * Composable pieces for the saved-places management screen: an empty-state row that places an add
 * icon beside a title and a message, and a small tinted location icon. Both use shared spacing,
 * colour, typography and shape tokens.
 */
package com.bratanex.guiarepsol.features.places.saved.manage.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation2.RdsTypography
import app.navigation2.RdsColors
import app.navigation2.SpacingTokens
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.bratanex.guiarepsol.R

@Composable
internal fun emptyStateContent() {
    Row(
        modifier = Modifier.padding(SpacingTokens.space16),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon tile is sized by ImageSize and clipped to mediumShape before the background is
        // applied, so the fill follows the rounded shape.
        Box(
            modifier = Modifier
                .size(ImageSize)
                .clip(mediumShape)
                .background(RdsColors.iconBackground),
            contentAlignment = Alignment.Center,
        ) {
            RdsIcon(painterResource(R.drawable.ic_add))
        }
        // Start padding separates the text column from the icon tile, and Top arrangement stacks
        // the title and message from the top.
        Column(
            modifier = Modifier.padding(start = SpacingTokens.space16),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = stringResource(R.string.manage_lists_create_title),
                style = RdsTypography.typographyTitle1,
            )
            // Uses the secondary variant of the caption style, with top padding that separates the
            // message from the title.
            Text(
                text = stringResource(R.string.manage_lists_create_message),
                style =
                RdsTypography
                    .secondary(RdsTypography.typographyCaption2),
                modifier =
                Modifier
                    .padding(top = SpacingTokens.space8),
            )
        }
    }
}

@Composable
internal fun locationIconContent() {
    // Drawn at a fixed 16 dp in the iconTint colour.
    RdsIcon(
        painter = painterResource(R.drawable.ic_location),
        modifier = Modifier.size(16.dp),
        tint = RdsColors.iconTint,
    )
}
