/*
 * Replaces the state's place preview with the given action, so a null preview clears it.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

internal class PlacePreviewStateReducer(private val preview: PlacePreviewAction.ShowPlace?) : (ExploreState) -> ExploreState {
    override fun invoke(state: ExploreState) = state.copy(placePreview = preview)
}
