/*
 * Records a Continue close option in analytics and does nothing else, so no CloseEffect or other
 * action is sent.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import com.bratanex.guiarepsol.domain.analytics.EventParams.CloseRouteOption

/** Generated from RouteDetailViewModel.onClose */
internal class RouteDetailViewModelOnClose2(private val viewModel: RouteDetailViewModel) : () -> Unit {
    override operator fun invoke() = viewModel.trackCloseRoute(CloseRouteOption.Continue)
}
