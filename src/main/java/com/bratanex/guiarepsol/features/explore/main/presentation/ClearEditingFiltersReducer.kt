/*
 * Clears the sub-filters of the filter being edited while keeping it open.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import app.filters2.clearSubFilters

internal object ClearEditingFiltersReducer : (ExploreState) -> ExploreState {
    /**
     * A null editingFilter stays null.
     */
    override fun invoke(state: ExploreState) = state.copy(
        editingFilter = state.editingFilter?.clearSubFilters()
    )
}
