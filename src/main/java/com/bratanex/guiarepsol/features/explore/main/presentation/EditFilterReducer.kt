/*
 * Opens the given selectable filter for editing, replacing whatever editingFilter held before.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import app.filters.presentation.FilterItemPresentation

internal class EditFilterReducer(private val filter: FilterItemPresentation.SelectablePresentation) :
    (ExploreState) -> ExploreState {
    /**
     * All other state fields are copied unchanged.
     */
    override fun invoke(state: ExploreState) = state.copy(editingFilter = filter)
}
