package com.bratanex.guiarepsol.features.explore.main.presentation

import app.map.model.PlacesSearch

internal class PlacesSearchChangeHandler(private val viewModel: ExploreViewModel) :
    suspend (PlacesSearch, PlacesSearch) -> Unit {
    override suspend fun invoke(previous: PlacesSearch, current: PlacesSearch) {
        val searchChanged = ExploreViewModel.isSearchChanged(current, previous)
        val currentState = viewModel.currentState()
        // A changed search resets the list to Loading. Otherwise existing results are kept but
        // marked background, and any other state passes through.
        val placesList =
            if (searchChanged) PlacesListState.Loading
            else (currentState.placesList as? PlacesListState.Results)?.copy(isBackground = true)
                ?: currentState.placesList
        viewModel.reduceState(NewPlacesSearchReducer(placesList))
    }
}
