/*
 * Collector adapter that unwraps each incoming Either<Route> with getOrNull and passes the route
 * on to the wrapped downstream collector.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.route.model.Route
import com.bratanex.guiarepsol.domain.base.Either
import kotlinx.coroutines.flow.FlowCollector

/** Generated from RouteDetailViewModel.load */
class RouteDetailLoadCollector<T>(
    private val downstream: FlowCollector<Route>,
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val right = (value as Either<Route>).getOrNull()
        // A null result is skipped silently, so neither an error nor a placeholder reaches the
        // downstream collector.
        if (right != null) {
            downstream.emit(right)
        }
    }
}
