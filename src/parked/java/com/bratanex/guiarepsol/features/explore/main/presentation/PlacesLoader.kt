/*
 * Loads places for each search: a change first sets the list's loading state, and mapLatest drops
 * superseded searches; results are then mapped, handed to selection and tracked.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import com.bratanex.guiarepsol.domain.extensions.pairTransform
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.zip

internal class PlacesLoader(private val viewModel: ExploreViewModel) {
    suspend operator fun invoke() {
        val placesSearch = viewModel.placesResults
            .onEachNewWithPrevious(PlacesSearchChangeHandler(viewModel))
            .mapLatest(PlacesLatestTransform(viewModel))

        placesSearch
            .filterNewPlaces(PlacesResultsMapper(viewModel))
            .onEach(PlacesSelectionHandler(viewModel))
            .zip(viewModel.getSavedPlaces.observeLocationNames(), pairTransform())
            .collect(PlacesResultsTracker(viewModel))
    }
}
