/*
 * Reducer that toggles the given sub-filter inside the filter currently being edited, leaving
 * every other part of ExploreState unchanged.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import app.filters2.toggleSubFilter
import app.filters.presentation.SubFilterPresentation

internal class EditingSubFilterSelectedUpdate(
    private val subFilter: SubFilterPresentation,
) : (ExploreState) -> ExploreState {
    override fun invoke(state: ExploreState): ExploreState =
        state.copy(
            editingFilter = state.editingFilter?.toggleSubFilter(subFilter),
        )
}
