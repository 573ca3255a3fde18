/*
 * Reducer for a map projection change. It stores the change's viewport and resets the header to a
 * generic zone title, because the visible area no longer matches a named search.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import com.bratanex.guiarepsol.R
import app.map.MapProjectionChange

internal class NewMapProjectionUpdate(
    private val change: MapProjectionChange,
    private val viewModel: ExploreViewModel,
) : (ExploreState) -> ExploreState {
    override fun invoke(state: ExploreState): ExploreState {
        val mapPresentation =
            state.map.copy(
                viewport = change.viewport,
            )
        // The string is fetched through the view model's stringsProvider on every invocation, so
        // it follows the current resources rather than a cached value.
        val headerTitle = viewModel.stringsProvider.getString(R.string.explore_undefined_zone)
        return state.copy(
            header = state.header.copy(text = headerTitle, fromMap = false),
            map = mapPresentation,
        )
    }
}
