package com.bratanex.guiarepsol.features.explore.main.presentation

import app.map.MapProjectionChange

internal class OnNewMapProjectionCallback(
    private val viewModel: ExploreViewModel
) : suspend (MapProjectionChange) -> Unit {

    override suspend fun invoke(change: MapProjectionChange) {
        // The state change goes to NewMapProjectionUpdate, which also receives the view model.
        viewModel.reduceState(NewMapProjectionUpdate(change, viewModel))
    }
}
