/*
 * Runs first for each selected place id and resets the preview through QueryPlacePreviewReducer.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

internal class SelectedPlaceIdPreviewHandler(private val viewModel: ExploreViewModel) :
    suspend (String?) -> Unit {
    override suspend fun invoke(query: String?) {
        viewModel.reduceState(QueryPlacePreviewReducer(query))
    }
}
