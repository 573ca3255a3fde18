/*
 * Shows the "new place" label as a one-line caption on a coloured small-shape background.
 */
package com.bratanex.guiarepsol.base.ui.compose.places

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.smallShape

/**
 * Small chip that marks a place as new.
 */
@Composable
fun PlaceInfoChip(
    modifier: Modifier = Modifier
) {
    // The background is applied before the padding, so the coloured area includes the
    // space8/space4 padding around the text. maxLines = 1 keeps a single line and cuts off longer
    // text.
    Text(
        modifier = modifier
            .background(color = RdsColors.iconBackground, shape = smallShape)
            .padding(horizontal = SpacingTokens.space8, vertical = SpacingTokens.space4),
        text = stringResource(R.string.place_new_chip),
        style = RdsTypography.typographyCaption,
        maxLines = 1
    )
}
