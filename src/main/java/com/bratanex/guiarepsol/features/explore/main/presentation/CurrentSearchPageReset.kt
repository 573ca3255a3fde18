/*
 * Resets paging to the first page whenever a new current search arrives; the search value itself
 * is not read.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import kotlinx.coroutines.flow.update

internal class CurrentSearchPageReset(
    private val viewModel: ExploreViewModel
) : suspend (ExploreViewModel.CurrentSearch) -> Unit {

    override suspend fun invoke(currentSearch: ExploreViewModel.CurrentSearch) {
        viewModel.page.update { 1 }
    }
}
