/*
 * Callback that forwards a filters selection result unchanged to the view model's
 * onFiltersSelected.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import com.bratanex.guiarepsol.features.filters.common.presentation.FiltersSelectionResult

private class ShowAllFiltersHandler(
    private val viewModel: ExploreViewModel,
) : (FiltersSelectionResult) -> Unit {
    override fun invoke(result: FiltersSelectionResult) {
        viewModel.onFiltersSelected(result)
    }
}
