/*
 * Reducer that ends search-area editing by setting editingSearchArea to null, leaving every other
 * state field unchanged.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

/** Generated from RouteDetailViewModel.onCloseEditingSearchArea */
internal object RouteDetailViewModelOnCloseEditingSearchArea1 : (RouteDetailState) -> RouteDetailState {
    override fun invoke(it: RouteDetailState) = it.copy(editingSearchArea = null)
}
