/*
 * Shows a route's detail: a full-screen map with filters, a centred loading card, and at the
 * bottom either a card for the selected place or a collapsible route summary sheet. Which bottom
 * element shows depends only on state.selectedPlace. Any value other than Dismissed slides the
 * place card in and the sheet out, and Dismissed does the reverse. Map, filter, card and summary
 * events are forwarded to the RouteDetailView actions. The sheet's state is owned here and
 * collapsed through the remembered coroutine scope, both on back press and from the summary's
 * go-to-map callback.
 */
package com.bratanex.guiarepsol.features.route.detail.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.map.Map
import com.bratanex.guiarepsol.features.explore.main.ui.MapFilters
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailState
import com.bratanex.guiarepsol.features.route.detail.presentation.SelectedPlace
import com.bratanex.guiarepsol.ui.compose.BottomSheet
import com.bratanex.guiarepsol.ui.compose.BottomSheetValue
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.RdsIconButton
import com.bratanex.guiarepsol.ui.compose.fillMaxWidthForDevice
import com.bratanex.guiarepsol.ui.compose.LoadingCard as loadingCard
import com.bratanex.guiarepsol.ui.compose.rememberBottomSheetState

import kotlinx.coroutines.launch

import routedetail.hilt.RouteDetailView

import w1.Conditions.anyOf

/**
 * Passed to BottomSheet as the height left showing when the summary sheet is collapsed.
 */
val peekHeight = 150.dp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RouteDetailScreen(
    state: RouteDetailState,
    actions: RouteDetailView
) {
    val scope = rememberCoroutineScope()
    // Remembered in this composable rather than inside the sheet, so the expanded or collapsed
    // position is kept while the sheet leaves composition behind the place card.
    val sheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)

    // Both Idle and Place count as present: Idle shows the loading card and Place the real card,
    // so moving from Idle to Place keeps the card on screen without re-animating.
    val isPlacePresent = state.selectedPlace !is SelectedPlace.Dismissed
    val deviceSize = LocalDeviceSize.current
    // Drives both the sheet's visibility and the back handler, so the sheet and its back behaviour
    // appear and disappear together.
    val isPlaceDismissed = !isPlacePresent

    // Back press collapses the route summary sheet
    BackHandler(enabled = !sheetState.isCollapsed && isPlaceDismissed) {
        // The handler is active only while the sheet is not collapsed and no place is shown;
        // otherwise back presses fall through to the next handler. The collapse is launched in the
        // scope remembered above rather than run directly in the callback.
        scope.launch {
            sheetState.collapse()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(RdsColors.background)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // Later children of this Box draw on top, so the filters overlay the map.
            Box {
                Map(
                    state = state.map,
                    onMapLoaded = { actions.onMapLoaded() },
                    onMapProjectionChanged = { actions.onMapProjectionChanged(it) },
                    onMapPoiClicked = { actions.onMapPoiClicked(it) },
                    onMapClicked = { actions.onMapClicked() },
                )
                // The filters get the same actions object as the rest of the screen and padding
                // from the device-dependent gutter.
                MapFilters(
                    state.filters,
                    actions,
                    false,
                    contentPadding = PaddingValues(SpacingTokens.gutterFor(deviceSize))
                )
            }
        }

        // Declared after the map column, so it draws above the map, centred in the screen.
        loadingCard(
            visible = state.isLoading,
            modifier = Modifier
                .align(Alignment.Center)
        )

        // The offset lambdas return the full content height, so the card slides in from just below
        // the bottom edge and leaves the same way.
        AnimatedVisibility(
            visible = isPlacePresent,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it }),
        ) {
            val gutter = SpacingTokens.gutterFor(deviceSize)
            Box(modifier = Modifier.padding(gutter)) {
                // During the exit animation the state is already Dismissed, so this branch renders
                // nothing and only the padded empty Box slides away.
                when (val place = state.selectedPlace) {
                    is SelectedPlace.Idle -> RouteCardLoading(modifier = Modifier.fillMaxWidthForDevice(deviceSize))
                    is SelectedPlace.Place -> RouteCard(place.place, actions, modifier = Modifier.fillMaxWidthForDevice(deviceSize))
                    is SelectedPlace.Dismissed -> {}
                }
            }
        }

        AnimatedVisibility(
            visible = isPlaceDismissed,
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it }),
        ) {
            // The sheet keeps peekHeight visible when collapsed, leaving the rest of the screen
            // for the map.
            BottomSheet(
                state = sheetState,
                peekHeight = peekHeight
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = SpacingTokens.marginFor(deviceSize))
                            .padding(top = SpacingTokens.space8),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            stringResource(R.string.onroute_summary_title),
                            modifier = Modifier.weight(1f),
                            style = RdsTypography.typographyBody1
                        )

                        // Share and edit are disabled while loading, matching the loading card
                        // shown over the map.
                        RdsIconButton(
                            onClick = { actions.onShareRoute() },
                            painter = painterResource(R.drawable.ic_share),
                            enabled = !state.isLoading,
                        )

                        RdsIconButton(
                            onClick = { actions.onEditRoute() },
                            painter = painterResource(R.drawable.ic_edit),
                            enabled = !state.isLoading,
                        )
                    }

                    // Go-to-map collapses the sheet in the same way as the back handler, revealing
                    // the map without dismissing the summary; the other callbacks only forward to
                    // actions.
                    RouteSummary(
                        summary = state.summary,
                        isLoading = state.isLoading,
                        onOpenRouteInMaps = { actions.onOpenRouteInMaps() },
                        onClickPlace = { actions.onRouteSelected(it) },
                        onRemoveStop = { actions.onRouteRetry(it) },
                        onGoToMap = {
                            scope.launch {
                                sheetState.collapse()
                            }
                        }
                    )
                }
            }
        }
    }
}
