/*
 * Drives the route's POI layer from the current route area: each new area clears the selection,
 * raises the loading flag, fetches POIs for that area, pairs them with saved location names and
 * writes them into the map state.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import com.bratanex.guiarepsol.domain.extensions.pairTransform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import domain.api.LocationListProvider

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun CoroutineScope.loadRoutePois(viewModel: RouteDetailViewModel) {
  // When a newer area arrives, mapLatest and collectLatest cancel an unfinished fetch. When the
  // saved names change, combine re-emits the last POIs without a new fetch.
  viewModel.currentRouteArea
    .onEach { clearSelectedPoi(viewModel) }
    .onEach { startLoading(viewModel) }
    .mapLatest { RoutePoisInput(viewModel, it) }
    .mapLatest { FetchRoutePois(viewModel, it) }
    .combine((viewModel.getSavedPlaces as LocationListProvider).observeLocationNames(), pairTransform())
    .onEach { hideLoading(viewModel) }
    .collectLatest { applyPois(viewModel, it) }
}
