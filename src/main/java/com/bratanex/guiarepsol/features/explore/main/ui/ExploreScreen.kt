/*
 * Builds the explore screen: a header, a map with filter chips and a loading card over it, and at
 * the bottom either a place preview card or a draggable sheet of places. All content comes from
 * the ExploreState passed in, and user events go out through ExploreActions, while the sheet's
 * position is held in local sheet state. A fraction derived from that sheet state drives the
 * status bar color and the sheet's corner radius. An effect keyed on the places list moves the
 * sheet, and the back button collapses the sheet only while it is open and no preview is showing.
 */
package com.bratanex.guiarepsol.features.explore.main.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.bratanex.guiarepsol.base.ui.compose.map.Map
import com.bratanex.guiarepsol.base.ui.compose.places.PlaceCard
import com.bratanex.guiarepsol.base.ui.compose.places.PlaceCardLoading
import com.bratanex.guiarepsol.features.explore.main.presentation.ExploreState
import com.bratanex.guiarepsol.features.explore.main.presentation.PlacePreviewAction
import com.bratanex.guiarepsol.features.explore.main.presentation.PlacesListState
import com.bratanex.guiarepsol.ui.compose.BottomSheet
import com.bratanex.guiarepsol.ui.compose.BottomSheetValue
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.LoadingCard
import com.bratanex.guiarepsol.ui.compose.bottomContainer
import com.bratanex.guiarepsol.ui.compose.defaultEdgePadding
import com.bratanex.guiarepsol.ui.compose.edgePadding
import com.bratanex.guiarepsol.ui.compose.getExpandedFraction
import com.bratanex.guiarepsol.ui.compose.rememberBottomSheetState
import explore.ExploreActions
import kotlinx.coroutines.launch
import tokens.ColorTokens
import app.navigation2.ShapeTokens
import app.navigation2.SpacingTokens

/**
 * In this screen this value is only the full height passed to getExpandedFraction; the sheet
 * itself peeks at bottomSheetMinHeight.
 */
val bottomSheetPeekHeight = 88.dp
val bottomSheetMinHeight = 68.dp

/**
 * Reads state without changing it and forwards user events to actions, except sheet movements,
 * which it drives directly on the local sheet state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExploreScreen(
    state: ExploreState,
    actions: ExploreActions,
) {
    // Callbacks and the back handler are not suspending, so sheet animations are launched in this
    // composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    val systemUiController = rememberSystemUiController()
    // confirmStateChange always returns true, so no transition is vetoed; it only tells actions
    // when the sheet is about to become Expanded.
    val bottomSheetState = rememberBottomSheetState(
        initialValue = BottomSheetValue.Collapsed,
        confirmStateChange = { newValue ->
            if (newValue == BottomSheetValue.Expanded) {
                actions.onSheetExpanded()
            }
            true
        }
    )

    // Converted with the current density, so 88dp at a density of 2 gives 176px.
    val bottomSheetPeekHeightPx = with(LocalDensity.current) { bottomSheetPeekHeight.toPx() }
    // derivedStateOf recomputes only when the sheet state read by getExpandedFraction changes, and
    // readers of the result recompose only when the fraction itself changes.
    val bottomSheetExpandProgressMeasureState = remember {
        derivedStateOf {
            bottomSheetState.getExpandedFraction(
                fullHeightPx = bottomSheetPeekHeightPx,
            )
        }
    }
    val bottomSheetExpandProgress by bottomSheetExpandProgressMeasureState
    // Fraction 0 gives colorStart, 1 gives colorEnd, and 0.5 gives a color halfway between them.
    val statusBarColor = lerp(
        start = ColorTokens.colorStart,
        stop = ColorTokens.colorEnd,
        fraction = bottomSheetExpandProgress,
    )
    // Corners flatten as the sheet opens: with a 16dp token and progress 0.25 the radius is 12dp,
    // and a fully expanded sheet has square corners.
    val cornerRadius = (ShapeTokens.cornerRadius.value * (1f - bottomSheetExpandProgress)).dp
    // This flag makes the preview card and the sheet mutually exclusive below.
    val isPreviewVisible = state.placePreview != null

    val compositionDeviceSize = LocalDeviceSize.current

    // Keying on the color restarts the effect each time the interpolated color changes, so the
    // system bars follow the sheet while it is dragged.
    LaunchedEffect(
        key1 = systemUiController,
        key2 = statusBarColor,
    ) {
        systemUiController.setSystemBarsColor(
            color = statusBarColor,
        )
    }

    // Moves the sheet to match the places list state.
    LaunchedEffect(
        key1 = state.placesList,
    ) {
        // Launching in the remembered scope keeps the animation running when placesList changes
        // and this effect restarts, and the effect body itself returns at once.
        coroutineScope.launch {
            when (val placesList = state.placesList) {
                is PlacesListState.Empty -> {
                    bottomSheetState.animateTo(BottomSheetValue.HalfExpanded)
                }

                is PlacesListState.Idle -> {}
                is PlacesListState.Loading -> {
                    // While loading, the sheet drops to its peek height.
                    bottomSheetState.collapse()
                }

                is PlacesListState.Results -> {
                    // Results only raise the sheet to the half stop when expandOnShow is set, and
                    // a sheet the user already fully expanded is not pulled down to half.
                    if (
                        bottomSheetState.currentValue != BottomSheetValue.Expanded &&
                        placesList.expandOnShow
                    ) {
                        bottomSheetState.animateTo(BottomSheetValue.HalfExpanded)
                    }
                }
            }
        }
    }

    // When the sheet is collapsed or a preview is shown, back presses pass on to the next handler.
    BackHandler(
        enabled = !bottomSheetState.isCollapsed && !isPreviewVisible,
    ) {
        coroutineScope.launch {
            bottomSheetState.collapse()
        }
    }

    // maxHeight from the constraints sets the half stop, and the preview and sheet placed after
    // the column are drawn over it.
    BoxWithConstraints {
        // The sheet stops half-way at 35% of the available height. For example, 800dp gives 280dp.
        val space = maxHeight * 0.35f

        Column {
            // The header uses colorStart, the same color the status bar gets at progress 0, so bar
            // and header match while the sheet is collapsed.
            Box(
                modifier = Modifier
                    .background(ColorTokens.colorStart)
                    .padding(
                        horizontal = SpacingTokens.gutterFor(compositionDeviceSize),
                        vertical = SpacingTokens.space16,
                    ),
            ) {
                ExploreHeader(
                    state = state.header,
                    actions = actions,
                )
            }

            Box {
                // A map click starts the collapse and then notifies actions at once, without
                // waiting for the animation to finish.
                Map(
                    state = state.map,
                    onMapLoaded = actions::onMapLoaded,
                    onMapProjectionChanged = actions::onMapProjectionChanged,
                    onMapPoiClicked = actions::onMapPoiClicked,
                    onMapClicked = {
                        coroutineScope.launch {
                            bottomSheetState.collapse()
                        }
                        actions.onMapClicked()
                    },
                )

                Column(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Padding follows the device size class read from LocalDeviceSize.
                    MapFilters(
                        filters = state.filters,
                        actions = actions,
                        contentPadding = PaddingValues(
                            horizontal = SpacingTokens.gutterFor(compositionDeviceSize),
                            vertical = SpacingTokens.marginFor(compositionDeviceSize),
                        ),
                    )

                    // Centered under the filters and shown only while state.isLoading is true.
                    LoadingCard(
                        visible = state.isLoading,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                    )
                }
            }
        }

        // slideInVertically with the full height as offset makes the card rise from just below the
        // screen's bottom edge.
        AnimatedVisibility(
            visible = isPreviewVisible,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically { it },
            exit = slideOutVertically { it },
        ) {
            Box(
                modifier = Modifier.bottomContainer(),
            ) {
                // HidePreview shows a loading placeholder card and ShowPlace shows the place;
                // during the exit animation placePreview is already null, so the sliding box is
                // empty.
                when (val preview = state.placePreview) {
                    is PlacePreviewAction.HidePreview -> {
                        PlaceCardLoading(
                            modifier = Modifier.edgePadding(defaultEdgePadding),
                        )
                    }
                    is PlacePreviewAction.ShowPlace -> {
                        PlaceCard(
                            place = preview.place,
                            onClick = actions::onClickPlace,
                            modifier = Modifier.edgePadding(defaultEdgePadding),
                        )
                    }
                    null -> Unit
                }
            }
        }

        // Shown whenever no preview is visible, using the same slide so the two swap places at the
        // bottom.
        AnimatedVisibility(
            visible = !isPreviewVisible,
            enter = slideInVertically { it },
            exit = slideOutVertically { it },
        ) {
            // The sheet rests at bottomSheetMinHeight when collapsed and at 35% of the height at
            // its half stop.
            BottomSheet(
                state = bottomSheetState,
                shape = RoundedCornerShape(
                    topStart = cornerRadius,
                    topEnd = cornerRadius,
                ),
                halfHeight = space,
                peekHeight = bottomSheetMinHeight,
            ) {
                // The list gets the same progress that drives the status bar and corners, so its
                // layout can follow the drag.
                PlacesSheet(
                    places = state.placesList,
                    actions = actions,
                    modifier = Modifier.fillMaxSize(),
                    expandFraction = bottomSheetExpandProgress,
                    onToggle = {
                        coroutineScope.launch {
                            // The header's arrow collapses the sheet.
                            bottomSheetState.collapse()
                        }
                    },
                )
            }
        }
    }
}
