/*
 * Draws the route-creation error screen as one column: an illustration, a message in subheadline
 * style and a follow-up text. Every element is centered horizontally, and all content comes from
 * app resources.
 */
package com.bratanex.guiarepsol.features.route.creation.error.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.R
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

@Composable
fun RouteCreationErrorScreen() {
    // The top padding stacks: the column adds a fixed 70 dp above the image's own space28 padding,
    // and space20 applies on both sides.
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = SpacingTokens.space20)
            .padding(top = 70.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content description is null, so accessibility services treat the image as
        // decorative.
        Image(
            painterResource(R.drawable.error_create_route),
            null,
            Modifier.padding(top = SpacingTokens.space28)
        )
        Text(
            stringResource(R.string.onroute_creating_route_error_message),
            Modifier.padding(top = SpacingTokens.space4),
            textAlign = TextAlign.Center,
            style = RdsTypography.typographySubHeadline()
        )
        // This text uses the default style, unlike the message above, and a larger space16 gap
        // sets it apart.
        Text(
            stringResource(R.string.onroute_creating_route_error_next),
            Modifier.padding(top = SpacingTokens.space16),
            textAlign = TextAlign.Center
        )
    }
}
