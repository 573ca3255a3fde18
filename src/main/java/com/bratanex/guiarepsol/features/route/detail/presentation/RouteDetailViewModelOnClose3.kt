/*
 * Close handler that records the close as Discard in analytics, then sends the CloseEffect, so the
 * event is logged before the close action goes out.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import com.bratanex.guiarepsol.domain.analytics.EventParams.CloseRouteOption
import effects.CloseEffect as Close

/** Generated from RouteDetailViewModel.onClose */
internal class RouteDetailViewModelOnClose3(private val viewModel: RouteDetailViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.trackCloseRoute(CloseRouteOption.Discard)
        viewModel.sendAction(Close)
    }
}
