/*
 * Atomically replaces the value of the route flow with the given route.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.route.model.Route
import kotlinx.coroutines.flow.update

internal suspend fun RouteDetailViewModel.updateRoute(updated: Route) {
    route.update { updated }
}
