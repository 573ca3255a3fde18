/*
 * Renders the route-editing screen. EditRouteScreen reads the state's current option and shows
 * either a text field for the route name or an origin/destination picker with search results. A
 * save button is drawn on top of that content. The screen keeps no input of its own: every name
 * edit, point change, result selection and save goes out through the RouteCreationView callbacks,
 * and the screen redraws from whatever new state it is given. Every block takes its padding from
 * the device size read from LocalDeviceSize.
 */
package com.bratanex.guiarepsol.features.route.edition.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization

import app.navigation2.RdsColors
import app.navigation2.RdsTextFieldDefaults
import app.navigation2.SpacingTokens

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.route.common.ui.OriginDestination
import com.bratanex.guiarepsol.features.route.common.ui.RouteSearchResults
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint
import com.bratanex.guiarepsol.features.route.edition.presentation.RouteEditState
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsTextField
import com.bratanex.guiarepsol.ui.compose.Skeleton

import editroute.EditRouteState

import obbevel.RouteCreationView

@Composable
fun EditRouteScreen(
    state: EditRouteState,
    actions: RouteCreationView,
) {
    val size = LocalDeviceSize.current

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Only NameState and PointsState draw content. Any other option leaves the Box holding
        // just the save button.
        when (val option = state.optionState) {
            is RouteEditState.NameState -> RouteName(option, actions)
            is RouteEditState.PointsState -> RoutePoints(option, actions)
            else -> Unit
        }

        // The button is declared after the content, so the Box draws it over that content, pinned
        // to the bottom centre. It can be pressed only while state.isSaveEnabled is true.
        RdsButton(
            text = stringResource(id = R.string.edit_route_save_cta),
            onClick = actions::onSave,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = SpacingTokens.marginFor(size),
                    vertical = SpacingTokens.gutterFor(size),
                )
                .align(Alignment.BottomCenter),
            enabled = state.isSaveEnabled,
        )
    }
}

@Composable
fun RouteName(
    state: RouteEditState.NameState,
    actions: RouteCreationView,
) {
    val size = LocalDeviceSize.current
    val focusManager = LocalFocusManager.current

    // Uses the size-dependent margin as horizontal padding and the gutter as vertical padding, the
    // same spacing the save button uses.
    val modifier = Modifier
        .fillMaxSize()
        .padding(
            horizontal = SpacingTokens.marginFor(size),
            vertical = SpacingTokens.gutterFor(size),
        )

    RdsTextField(
        value = state.name.orEmpty(),
        onValueChange = actions::onRouteNameChanged,
        onImeAction = { focusManager.clearFocus() },
        modifier = modifier,
        label = stringResource(R.string.edit_route_name_hint),
        config = RdsTextFieldDefaults.defaultConfig.copy(
            imeAction = ImeAction.Done,
            capitalization = KeyboardCapitalization.Sentences,
        ),
    )
}

@Composable
fun RoutePoints(
    state: RouteEditState.PointsState,
    actions: RouteCreationView,
) {
    val size = LocalDeviceSize.current

    // Stacks the origin/destination fields above the results area, which fills the rest of the
    // space.
    Column(verticalArrangement = Arrangement.Top) {
        // Origin and destination edits both go to addJourneyPoint, each tagged with the end of the
        // route it belongs to. focusPoint and isMyLocationEnabled come straight from the state.
        OriginDestination(
            origin = state.origin,
            destination = state.destination,
            onOriginChanged = { actions.addJourneyPoint(RouteCreationJourneyPoint.Origin, it) },
            onDestinationChanged = { actions.addJourneyPoint(RouteCreationJourneyPoint.Destination, it) },
            modifier = Modifier.padding(
                horizontal = SpacingTokens.marginFor(size),
                vertical = SpacingTokens.gutterFor(size),
            ),
            point = state.focusPoint,
            showGeolocation = state.isMyLocationEnabled,
        )

        // Gives the results area its own background colour across the full remaining space.
        Box(modifier = Modifier.fillMaxSize().background(RdsColors.resultsBackground)) {
            // The results list sits inside Skeleton, which is handed state.isLoading. Picking a
            // result is forwarded to onSelectResult.
            Skeleton(
                isLoading = state.isLoading,
                modifier = Modifier.padding(
                    horizontal = SpacingTokens.marginFor(size),
                    vertical = SpacingTokens.gutterFor(size),
                ),
            ) {
                RouteSearchResults(
                    modifier = Modifier.fillMaxSize(),
                    results = state.searchResults,
                    onSelectResult = actions::onSelectResult,
                )
            }
        }
    }
}
