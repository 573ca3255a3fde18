package com.bratanex.guiarepsol.features.explore.main.presentation

import app.map.model.PlacesSearch

internal class PlacesSearchChangeHandler(private val viewModel: ExploreViewModel) :
    suspend (PlacesSearch, PlacesSearch) -> Unit {
    override suspend fun invoke(previous: PlacesSearch, current: PlacesSearch) {
        val searchChanged = viewModel.hasSearchChanged(previous, current)
        val currentState = viewModel.currentState()
        // A changed search resets the list to Loading. Otherwise existing results are kept but
        // marked as loading a new page, and any other state passes through.
        val placesList =
            if (searchChanged) PlacesListState.Loading
            else (currentState.placesList as? PlacesListState.Results)?.copy(isLoadingNewPage = true)
                ?: currentState.placesList
        viewModel.reduceState(NewPlacesSearchUpdate(placesList))
    }
}
