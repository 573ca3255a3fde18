/*
 * Ends filter editing by setting editingFilter to null and leaves all other state unchanged.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

internal object CloseEditingFilterReducer : (ExploreState) -> ExploreState {
    override fun invoke(state: ExploreState) = state.copy(editingFilter = null)
}
