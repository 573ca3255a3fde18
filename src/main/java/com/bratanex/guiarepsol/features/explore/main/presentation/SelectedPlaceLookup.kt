/*
 * Resolves a selected place id to a place summary through the view model.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import app.map.model.PlaceSummary

internal class SelectedPlaceLookup(private val viewModel: ExploreViewModel) :
    suspend (String?) -> PlaceSummary? {
    override suspend fun invoke(placeId: String?): PlaceSummary? {
        if (placeId == null) return null
        // A failed lookup yields null, and so does a result that is not a PlaceSummary.
        return viewModel.getPlace.lookup(placeId).getOrNull() as? PlaceSummary
    }
}
