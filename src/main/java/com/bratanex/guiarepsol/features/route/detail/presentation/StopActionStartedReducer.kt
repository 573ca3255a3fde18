/*
 * Reducer that sets the loading flag while a stop action runs.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

internal val StopActionStartedReducer: (RouteDetailState) -> RouteDetailState = { it.copy(isLoading = true) }
