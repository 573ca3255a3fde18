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
  // Each selection is shown at once and then refined with the current label and saved flag.
  // mapLatest drops pending work when a newer selection or saved-list change arrives. Null ends as
  // ClearSelectedPoi.
  viewModel.selectedPoi
    .onEach { viewModel.setState(SelectPoi(it)) }
    .onEach { if (it != null) viewModel.setState(LoadingStarted) }
    .mapLatest { poi -> poi?.copy(label = viewModel.selectedPoiLabel.value) }
    .combine((viewModel.savedPlaces as LocationListProvider).observeLocationNames(), pairTransform())
    .mapLatest {
      //If a null selected POI stays unchanged
      it.first?.let { poi -> poi.copy(isSaved = it.second.contains(poi.id)) }
    }
    .mapLatest { poi -> poi?.let { SelectPoi(it) } ?: ClearSelectedPoi }
    .collectLatest { viewModel.setState(it) }
}
