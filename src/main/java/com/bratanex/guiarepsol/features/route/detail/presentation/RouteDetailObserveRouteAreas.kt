/*
 * Fetches the area for this route each time currentRouteArea emits, and writes each successful
 * result into the map state. A newer search area cancels any fetch or update still running.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.map.MapArea
import app.route.model.RouteArea
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun RouteDetailViewModel.observeRouteAreas() {
    currentRouteArea
        .mapLatest { state ->
            getRouteArea.repository.fetchRouteArea(RouteArea(args.id, state.searchArea))
        }
        // Only successful lookups update the map area.
        .mapNotNull { it.getOrNull() }
        .collectLatest { routeArea ->
            reduceState { copy(map = map.copy(routeArea = MapArea(routeArea))) }
        }
}
