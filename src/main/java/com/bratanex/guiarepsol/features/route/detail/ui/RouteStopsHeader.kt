/*
 * Draws one full-width title line whose text is a string resource filled in with the route's stop
 * count.
 */
package com.bratanex.guiarepsol.features.route.detail.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import route.model.RouteSummaryPresentation

/**
 * The title row above the stop list: how many stops the route has.
 */
@Composable
internal fun RouteStopsHeader(
    deviceSize: DeviceSize,
    summary: RouteSummaryPresentation,
) {
    // Side padding follows the width class through SpacingTokens.marginFor, so the header lines up
    // with other content using the same margin, while vertical padding stays at space16 on every
    // device.
    Text(
        text = stringResource(R.string.route_detail_stops_header, summary.stopsNumber),
        style = RdsTypography.typographyTitle2,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.marginFor(deviceSize), vertical = SpacingTokens.space16),
    )
}
