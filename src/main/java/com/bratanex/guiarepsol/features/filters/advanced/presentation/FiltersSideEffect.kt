/*
 * One-shot UI effects from the filters view model: either hand the chosen selections back to the
 * caller or close the screen.
 */
package com.bratanex.guiarepsol.features.filters.advanced.presentation

import app.presentation.UiEffect
import com.bratanex.guiarepsol.features.filters.common.presentation.FiltersSelectionResult

sealed interface FiltersSideEffect : UiEffect {
    data class ReturnSubFiltersChecked(val filtersSelectionResult: FiltersSelectionResult) : FiltersSideEffect
    object Dismiss : FiltersSideEffect
}
