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
internal suspend fun CoroutineScope.loadSelectedPoi(viewModel: RouteDetailViewModel) {
  // Each selection is marked on the map and shown as loading at once, then looked up and shown
  // with its saved flag. mapLatest drops pending work when a newer selection or saved-list change
  // arrives. Null, or a failed lookup, ends as Dismissed.
  viewModel.selectedPoi
    .onEach { viewModel.applyMarkerArea(it) }
    .onEach { viewModel.applyMarkerSelection(it) }
    .mapLatest { poi -> viewModel.lookupPlaceWithPoi(poi) }
    .combine((viewModel.getSavedPlaces as LocationListProvider).observeLocationNames(), pairTransform())
    .mapLatest { mapPlaceWithPoi(it) }
    .mapLatest { place -> place.toSelectedPlace() }
    .collectLatest { viewModel.applyPlaceSelection(it) }
}
