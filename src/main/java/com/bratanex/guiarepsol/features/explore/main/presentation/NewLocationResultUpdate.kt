/*
 * Reducer applying a chosen location: it sets the header text and the fromMap flag, and moves the
 * map viewport when a location is given.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import app.map.MapViewport

internal class NewLocationResultUpdate(
    private val location: MapViewport?,
    private val searchText: String,
    private val fromMap: Boolean,
) : (ExploreState) -> ExploreState {
    override fun invoke(state: ExploreState): ExploreState {
        // With a null location the current viewport is kept; for example, a text-only result with
        // no viewport still updates the header text.
        val viewportToApply = location ?: state.map.viewport

        return state.copy(
            header = state.header.copy(text = searchText, fromMap = fromMap),
            map = state.map.copy(
                viewport = viewportToApply,
                locationEnabled = fromMap,
            ),
        )
    }
}
