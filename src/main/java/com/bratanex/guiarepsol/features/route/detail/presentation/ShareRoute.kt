/*
 * Sends a share analytics event for the current route, then, through the auth gateway, sends a
 * share-link action carrying the route's deep link URL.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.analytics.events.RouteShareEvent
import share.ShareLink

internal suspend fun runShareRoute(viewModel: RouteDetailViewModel) {
    viewModel.route.value?.let { r ->
        viewModel.tracker.setState(
            RouteShareEvent(
                routeInfo = viewModel.trackedRoute(r),
                id = r.id,
            )
        )
    }
    viewModel.authGateway.intercept {
        // Nothing is sent when the route or its deep link URL is null.
        viewModel.route.value?.deepLinkUrl?.let { shareUrl ->
            viewModel.sendAction(ShareLink(shareUrl))
        }
    }
}
