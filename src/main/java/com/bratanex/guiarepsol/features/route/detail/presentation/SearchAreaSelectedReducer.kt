/*
 * Reducer that toggles the given search-area sub-filter inside the state's editing search area.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.filters.presentation.SubFilterPresentation
import app.filters2.toggleSubFilter

internal class SearchAreaSelectedReducer(
    private val searchArea: SubFilterPresentation,
) : (RouteDetailState) -> RouteDetailState {
    override fun invoke(state: RouteDetailState): RouteDetailState {
        // With no editing search area this yields null, so the state keeps a null
        // editingSearchArea.
        val updated = state.editingSearchArea?.toggleSubFilter(searchArea)
        return state.copy(editingSearchArea = updated)
    }
}
