/*
 * Reducer that swaps the state's whole filter list for the list it was built with. All other
 * fields stay as they were.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import com.bratanex.guiarepsol.features.explore.main.presentation.MapFilter

internal class FiltersReducer(
    private val filters: List<MapFilter>
) : Reducer {
    override fun invoke(state: RouteDetailState): RouteDetailState = state.copy(filters = filters)
}
