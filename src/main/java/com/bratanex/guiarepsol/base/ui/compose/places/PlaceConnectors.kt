/*
 * Renders a vertical list of rows, one per PlaceConnectorPresentation, in the order given.
 * PlaceConnectors walks the list and hands each item to PlaceConnector, which lays out one row:
 * two b calls fed the type and speed icon URLs, a one-line speed description, and a boxed count of
 * available units. Neither composable keeps state; both only read the presentation objects.
 */
package com.bratanex.guiarepsol.base.ui.compose.places

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.smallShape
import com.skydoves.landscapist.glide.b
import app.presentation.PlaceConnectorPresentation
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

@Composable
fun PlaceConnectors(connectors: List<PlaceConnectorPresentation>) {
    // The first row sits below both the column's top padding and its own space8 spacer, and an
    // empty list still leaves the top padding.
    Column(
        modifier = Modifier.padding(top = SpacingTokens.space8),
        verticalArrangement = Arrangement.Top
    ) {
        for (connector in connectors) {
            Spacer(Modifier.height(SpacingTokens.space8))
            PlaceConnector(connector = connector)
        }
    }
}

@Composable
fun PlaceConnector(
    connector: PlaceConnectorPresentation
) {
    // graphicsLayer translation is measured in pixels, so 2dp is converted with the current
    // density; at density 3 this gives 6px.
    val ringWidth = with(LocalDensity.current) { 2.dp.toPx() }

    Row(verticalAlignment = Alignment.CenterVertically) {
        b(
            imageUrl = connector.typeIconUrl,
            modifier = Modifier.size(size = 20.dp),
            placeHolder = R.drawable.img_placeholder
        )
        // The modifier order matters here: the start padding stays outside the tinted 24dp box,
        // and the final space4 padding insets the content inside it.
        b(
            imageUrl = connector.speedIconUrl,
            modifier = Modifier
                .padding(start = SpacingTokens.space8)
                .size(size = 24.dp)
                .background(color = RdsColors.iconBackground, shape = smallShape)
                .padding(all = SpacingTokens.space4),
            placeHolder = R.drawable.img_placeholder
        )
        // weight with fill = false lets the description take at most the width left after the
        // fixed-size icons and badge, without stretching it; with maxLines = 1, longer text is cut
        // at that width.
        Text(
            modifier = Modifier
                .padding(
                    horizontal = SpacingTokens.space8,
                    vertical = 0.dp
                )
                .weight(weight = 1f, fill = false),
            text = connector.speedDescription,
            style = RdsTypography.defaultStyle().copy(
                color = RdsColors.textPrimary,
            ),
            maxLines = 1
        )
        // requiredSizeIn keeps the count box at least 24dp square but lets it grow for wider
        // numbers. The graphicsLayer shift moves only the drawing, so the row still centers the
        // badge at its unshifted position.
        Text(
            modifier = Modifier
                .requiredSizeIn(minWidth = 24.dp, minHeight = 24.dp)
                .background(
                    color = RdsColors.iconBackground,
                    shape = smallShape
                )
                // Shifts the badge down by 2dp
                .graphicsLayer(translationY = ringWidth),
            text = connector.numAvailable.toString(),
            style = RdsTypography.secondary(RdsTypography.typographyBody2()),
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
