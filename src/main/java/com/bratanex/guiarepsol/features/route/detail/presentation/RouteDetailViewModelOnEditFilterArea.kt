/*
 * Reducer built around one selectable filter: applying it puts that filter into editingSearchArea
 * and keeps all other state, replacing any area already being edited.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.filters.presentation.FilterItemPresentation.SelectablePresentation

/** Generated from RouteDetailViewModel.onEditFilter */
internal class RouteDetailViewModelOnEditFilterArea(private val filter: SelectablePresentation) : (RouteDetailState) -> RouteDetailState {
    override operator fun invoke(it: RouteDetailState) = it.copy(editingSearchArea = filter)
}
