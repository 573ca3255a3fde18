package com.bratanex.guiarepsol.features.route.detail.presentation

import interop.collectFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/** Generated from RouteDetailViewModel.load */
internal suspend fun RouteDetailViewModel.routeDetailLoadCollect() {
    val filterChanges = _filters.asStateFlow().onEach(routeDetailLoadLambda1(this))
    // transformLatest cancels the unfinished block for the previous value, so only the newest
    // filter set goes on to produce routes.
    val routeChanges = filterChanges.transformLatest(routeDetailLoadLambda2(this))
    val pageChanges = routeChanges.transformLatest(routeDetailLoadLambda3(this))
    val rightRoutes = RouteDetailLoadCollectRightFlow(pageChanges.onEach(routeDetailLoadLambda4(this)))
    
    rightRoutes.collectFlow(routeDetailLoadLambda5(this))
}
