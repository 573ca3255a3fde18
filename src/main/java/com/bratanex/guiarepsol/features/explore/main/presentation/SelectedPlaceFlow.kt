package com.bratanex.guiarepsol.features.explore.main.presentation

import com.bratanex.guiarepsol.domain.extensions.pairTransform
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

internal class SelectedPlaceFlow(private val viewModel: ExploreViewModel) {
    suspend operator fun invoke() {
        // Preview hiding and marker selection run for each id before its lookup.
        val selectedPlacePreview = viewModel.selectedPlaceId
            .onEach(SelectedPlaceIdPreviewHandler(viewModel))
            .onEach(SelectedPlaceMarkerHandler(viewModel))
        // mapLatest cancels a pending lookup when a newer id arrives.
        val selectedPlace = selectedPlacePreview.mapLatest(SelectedPlaceLookup(viewModel))
        // combine pairs each lookup result with the latest saved names, so a later selection does
        // not wait for the saved names to change.
        selectedPlace
            .combine(viewModel.getSavedPlaces.observeLocationNames(), pairTransform())
            .mapLatest(PlacePreviewMapper())
            .collect(PlacePreviewTracker(viewModel))
    }
}
