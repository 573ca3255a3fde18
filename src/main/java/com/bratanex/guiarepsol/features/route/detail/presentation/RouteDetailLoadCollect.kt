package com.bratanex.guiarepsol.features.route.detail.presentation

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/** Generated from RouteDetailViewModel.load */
internal suspend fun RouteDetailViewModel.routeDetailLoadCollect() {
    // The filters as loaded are skipped; each later change updates the route's preferences.
    val filterChanges = filters.asStateFlow().drop(1).onEach { startLoading(it) }
    // transformLatest cancels the unfinished block for the previous value, so only the newest
    // filter set goes on to produce routes.
    val routeChanges = filterChanges.transformLatest { emit(buildPreferences(it)) }
    val pageChanges = routeChanges.transformLatest { emit(persistPreferences(it)) }
    val rightRoutes = RouteDetailLoadCollectRightFlow(pageChanges.onEach { finishLoading(it) })
    
    rightRoutes.collect { updateRoute(it) }
}
