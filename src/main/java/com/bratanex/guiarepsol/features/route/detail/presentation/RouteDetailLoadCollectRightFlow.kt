/*
 * Turns a flow of Either<Route> into a flow of Route by wrapping each downstream collector in
 * RouteDetailLoadCollector, which forwards only non-null getOrNull results.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.route.model.Route
import com.bratanex.guiarepsol.domain.base.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Generated from RouteDetailViewModel.load */
class RouteDetailLoadCollectRightFlow(
    private val upstream: Flow<Either<Route>>,
): Flow<Route> {
    override suspend fun collect(collector: FlowCollector<Route>) {
        upstream.collect(RouteDetailLoadCollector(collector))
    }
}
