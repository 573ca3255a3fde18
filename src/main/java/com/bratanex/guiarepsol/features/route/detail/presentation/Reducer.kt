package com.bratanex.guiarepsol.features.route.detail.presentation

/**
 * One step from a route detail state to the next, as the screen's reducers are written.
 */
internal typealias Reducer = (RouteDetailState) -> RouteDetailState
