/*
 * Builds one step of route creation from a single state object: origin and destination fields at
 * the top, a list of predictions in the middle, and a full-width button at the bottom. The screen
 * keeps no state of its own. Field edits go to actions tagged with which point changed, and result
 * taps go to onItemSelected. The caller is expected to supply a new state so the screen
 * recomposes.
 */
package com.bratanex.guiarepsol.features.route.creation.journey.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.route.common.ui.OriginDestination
import com.bratanex.guiarepsol.features.route.common.ui.RouteSearchResults
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.Skeleton
import com.bratanex.guiarepsol.features.route.creation.journey.presentation.RouteCreationJourneyState
import app.navigation2.RdsColors
import app.navigation2.SpacingTokens

@Composable
fun RouteCreationJourneyScreen(
    state: RouteCreationJourneyState,
    actions: RouteCreationJourneyActions
) {
    // Read once, so the fields and the button take their margins and gutters from the same device
    // size.
    val deviceSize = LocalDeviceSize.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RdsColors.background),
        verticalArrangement = Arrangement.Top,
    ) {
        OriginDestination(
            origin = state.originName,
            destination = state.destinationName,
            onOriginChanged = { actions.onPointChanged(RouteCreationJourneyPoint.Origin, it) },
            onDestinationChanged = { actions.onPointChanged(RouteCreationJourneyPoint.Destination, it) },
            modifier = Modifier
                .background(RdsColors.surface)
                .padding(
                    horizontal = SpacingTokens.marginFor(deviceSize),
                    vertical = SpacingTokens.gutterFor(deviceSize)
                ),
            point = state.point,
            showGeolocation = state.isUserLocation
        )
        // weight(1f) gives the results all height left over after the fields and button, which
        // keeps the button at the bottom.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            // The results list sits inside Skeleton, which takes state.isLoading.
            Skeleton(
                isLoading = state.isLoading,
                modifier = Modifier.padding(SpacingTokens.marginFor(deviceSize))
            ) {
                RouteSearchResults(
                    modifier = Modifier.fillMaxSize(),
                    results = state.predictions,
                    onSelectResult = actions::onItemSelected,
                )
            }
        }
        RdsButton(
            text = stringResource(R.string.global_next),
            onClick = actions::onCancel,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = SpacingTokens.marginFor(deviceSize),
                    vertical = SpacingTokens.gutterFor(deviceSize)
                ),
            enabled = state.isReady
        )
    }
}
