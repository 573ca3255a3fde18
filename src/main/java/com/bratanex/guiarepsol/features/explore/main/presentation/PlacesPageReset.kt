/*
 * Resets paging to the first page whenever a new list of place ids arrives.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import kotlinx.coroutines.flow.update

internal class PlacesPageReset(
    private val viewModel: ExploreViewModel
) : suspend (List<String>) -> Unit {

    override suspend fun invoke(placeIds: List<String>) {
        viewModel.page.update { 1 }
    }
}
