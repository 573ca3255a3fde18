/*
 * Resets paging to the first page whenever the sort order changes; the order value itself is not
 * read.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import com.bratanex.guiarepsol.domain.models.location.PlacesSearchOrderBy
import kotlinx.coroutines.flow.update

internal class OrderByPageReset(
    private val viewModel: ExploreViewModel
) : suspend (PlacesSearchOrderBy) -> Unit {

    override suspend fun invoke(orderBy: PlacesSearchOrderBy) {
        viewModel.page.update { 1 }
    }
}
