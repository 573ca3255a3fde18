/*
 * Selects the map marker that matches the given query.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import app.interop.selectMarker

internal class MarkerSelectionReducer(private val query: String?) : (ExploreState) -> ExploreState {
    /**
     * A null query is passed on as an empty string.
     */
    override fun invoke(state: ExploreState) = state.copy(map = state.map.selectMarker(query.orEmpty()))
}
