/*
 * Holds all explore screen state in one immutable value, so a change means copying it with new
 * fields.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import com.bratanex.guiarepsol.ui.compose.BottomSheetState
import com.bratanex.guiarepsol.ui.compose.BottomSheetValue
import app.filters.presentation.FilterItemPresentation.SelectablePresentation
import app.map.MapState
import mapui.MapHeader
import app.presentation.UiState

/**
 * Defaults give the starting state: location off, no viewport, points or route, an Idle places
 * list, no preview or edited filter, and a collapsed sheet.
 */
data class ExploreState(
    val isLoading: Boolean = false,
    val header: MapHeader = MapHeader(
        text = null,
        fromMap = false
    ),
    val map: MapState = MapState(
        locationEnabled = false,
        viewport = null,
        pois = emptyList(),
        route = null,
        routeArea = null
    ),
    val filters: List<MapFilter> = emptyList(),
    val placePreview: PlacePreviewAction? = null,
    val placesList: PlacesListState = PlacesListState.Idle,
    val editingFilter: SelectablePresentation? = null,
    val bottomSheet: BottomSheetState = BottomSheetState.default(BottomSheetValue.Collapsed)
) : UiState
