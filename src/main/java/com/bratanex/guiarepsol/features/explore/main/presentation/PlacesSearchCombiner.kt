/*
 * Merges the current search, filter ids, page number and sort order into one PlacesSearch request.
 * Id, coordinates, viewport and origin come from the current search, and the other three arguments
 * pass straight through.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import com.bratanex.guiarepsol.domain.models.location.PlacesSearchOrderBy
import app.map.model.PlacesSearch

internal class PlacesSearchCombiner : suspend (
    ExploreViewModel.CurrentSearch, List<String>, Int, PlacesSearchOrderBy
) -> PlacesSearch {

    override suspend fun invoke(
        currentSearch: ExploreViewModel.CurrentSearch,
        filterIds: List<String>,
        page: Int,
        orderBy: PlacesSearchOrderBy
    ): PlacesSearch = PlacesSearch(
        id = currentSearch.id,
        coordinates = currentSearch.coordinates,
        viewport = currentSearch.viewport,
        filterIds = filterIds,
        orderBy = orderBy,
        origin = currentSearch.origin,
        page = page
    )
}
