/*
 * Clears the place preview for a null query and sets HidePreview for any other query.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

internal class QueryPlacePreviewReducer(private val query: String?) : (ExploreState) -> ExploreState {
    override fun invoke(state: ExploreState) = state.copy(
        placePreview = if (query == null) null else PlacePreviewAction.HidePreview
    )
}
