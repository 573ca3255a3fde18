package com.bratanex.guiarepsol.features.route.detail.presentation

import app.map.MapArea
import app.route.model.RouteArea
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun RouteDetailViewModel.observeRouteAreas() {
    uiState
        .mapLatest { state ->
            getRouteArea.repository.fetchRouteArea(RouteArea(args.routeId, state.searchArea))
        }
        // Only successful lookups update the map area.
        .mapNotNull { it.rightValue() }
        .collectLatest { routeArea ->
            reduceState { it.copy(map = it.map.copy(routeArea = MapArea(routeArea))) }
        }
}
