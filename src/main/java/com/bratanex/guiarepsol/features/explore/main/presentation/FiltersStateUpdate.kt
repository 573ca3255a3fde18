/*
 * A state reducer that returns a copy of ExploreState with its filters replaced and every other
 * field unchanged.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

internal class FiltersStateUpdate(
    private val filters: List<MapFilter>
) : (ExploreState) -> ExploreState {

    override fun invoke(state: ExploreState): ExploreState =
        state.copy(filters = filters)
}
