/*
 * Tracks the name of a shown place, then stores the preview in the view model state.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import app.analytics.events.MapPoiEvent

internal class PlacePreviewTracker(private val viewModel: ExploreViewModel) :
    suspend (PlacePreviewAction.ShowPlace?) -> Unit {
    override suspend fun invoke(preview: PlacePreviewAction.ShowPlace?) {
        // A null preview skips tracking but still clears the stored preview.
        if (preview != null) viewModel.tracker.setState(MapPoiEvent(preview.place.name))
        viewModel.reduceState(PlacePreviewStateReducer(preview))
    }
}
