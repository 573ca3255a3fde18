package com.bratanex.guiarepsol.features.route.detail.presentation

import com.bratanex.guiarepsol.features.route.edition.presentation.EditRouteResult

/** Generated from RouteDetailViewModel.onEditRoute */
internal class RouteDetailViewModelOnEditRouteResult(private val viewModel: RouteDetailViewModel) : (EditRouteResult) -> Unit {
    /**
     * The second onEditRouteResult argument is always null when the call comes from an edit-route result.
     */
    override operator fun invoke(result: EditRouteResult) = viewModel.onEditRouteResult(result, null)
}
