/*
 * Builds a PoisSearch from the current search's coordinates and viewport plus the filter ids.
 * Unlike PlacesSearchCombiner, it carries no id, page, order or origin.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import app.map.model.PoisSearch

internal class PoisSearchCombiner : suspend (
    ExploreViewModel.CurrentSearch, List<String>
) -> PoisSearch {

    override suspend fun invoke(
        currentSearch: ExploreViewModel.CurrentSearch,
        filterIds: List<String>
    ): PoisSearch = PoisSearch(
        coordinates = currentSearch.coordinates,
        viewport = currentSearch.viewport,
        filterIds = filterIds
    )
}
