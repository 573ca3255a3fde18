/*
 * Lays out the route summary screen as a column: the summary built from the given state on top,
 * filling the remaining height, and a shadowed footer holding a full-width map button below it.
 * The state is only read here. Every user interaction goes to the actions presenter view through
 * method references. The summary's go-to-map callback and the footer button both call the same
 * hideProgress action.
 */
package com.bratanex.guiarepsol.features.route.summary.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation2.RdsColors
import app.navigation2.SpacingTokens
import app.navigation3.RouteSummaryState
import app.route.hilt.RouteSummaryPresenterView
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.route.detail.ui.RouteSummary
import com.bratanex.guiarepsol.ui.compose.ButtonIcon
import com.bratanex.guiarepsol.ui.compose.RdsButton

@Composable
fun RouteSummaryScreen(
    state: RouteSummaryState,
    actions: RouteSummaryPresenterView
) {
    Column(
        Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // with(state) lets the summary arguments read summary and isLoading straight from the
        // state.
        with(state) {
            RouteSummary(
                summary = summary,
                isLoading = isLoading,
                onOpenRouteInMaps = actions::showRouteError,
                onClickPlace = actions::showRoute,
                onRemoveStop = {},
                onGoToMap = actions::hideProgress,
                modifier = Modifier.weight(1f)
            )
        }
        Box(modifier = Modifier
            .shadow(8.dp)
            .background(RdsColors.surface)
            .padding(SpacingTokens.space16)) {
            // The button is disabled whenever isLoading is true, the same flag that the summary
            // above receives, so the map cannot be opened while loading.
            RdsButton(
                text = stringResource(R.string.route_summary_see_on_map),
                onClick = actions::hideProgress,
                modifier = Modifier.fillMaxWidth(),
                icon = ButtonIcon.LeadingIcon(
                    painter = painterResource(R.drawable.ic_map)
                ),
                enabled = !state.isLoading
            )
        }
    }
}
