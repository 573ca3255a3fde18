/*
 * Reducer that replaces the whole places list state with the given search result.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

internal class NewPlacesSearchUpdate(
    private val placesSearch: PlacesListState,
) : (ExploreState) -> ExploreState {
    override fun invoke(state: ExploreState): ExploreState =
        state.copy(
            placesList = placesSearch,
        )
}
