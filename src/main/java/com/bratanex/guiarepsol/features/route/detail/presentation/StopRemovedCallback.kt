/*
 * Callback run with a route after a stop is removed; it sends an alert with a stop-removed message
 * and an undo option.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import com.bratanex.guiarepsol.R
import app.route.model.Route
import app.presentation.Place

internal class StopRemovedCallback(
    private val viewModel: RouteDetailViewModel,
    private val stop: Place,
) : (Route) -> Unit {
    override fun invoke(route: Route) {
        // The undo action calls onAddStop with the stop given when this callback was built.
        viewModel.sendAlert(
            viewModel.errorBuilder.createError(
                viewModel.stringsProvider.getString(R.string.route_detail_stop_removed),
                viewModel.stringsProvider.getString(R.string.global_undo),
            ) { viewModel.onAddStop(stop) }
        )
    }
}
