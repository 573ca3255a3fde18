/*
 * Selects the map marker for each selected place id and runs after the preview handler in
 * SelectedPlaceFlow.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

internal class SelectedPlaceMarkerHandler(private val viewModel: ExploreViewModel) :
    suspend (String?) -> Unit {
    override suspend fun invoke(query: String?) {
        viewModel.reduceState(MarkerSelectionReducer(query))
    }
}
