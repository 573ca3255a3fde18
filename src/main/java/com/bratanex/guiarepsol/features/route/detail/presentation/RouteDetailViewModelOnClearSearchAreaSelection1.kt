/*
 * Reducer that clears the sub-filters of the search area being edited and keeps the rest of the
 * state; a null area stays null.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.filters2.clearSubFilters

/** Generated from RouteDetailViewModel.onClearSearchAreaSelection */
internal object RouteDetailViewModelOnClearSearchAreaSelection1 : (RouteDetailState) -> RouteDetailState {
    override fun invoke(it: RouteDetailState) = it.copy(
        editingSearchArea = it.editingSearchArea?.clearSubFilters()
    )
}
