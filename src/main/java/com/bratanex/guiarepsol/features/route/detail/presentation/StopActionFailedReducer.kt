/*
 * Reducer that clears the loading flag after a stop action fails.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

internal val StopActionFailedReducer: (RouteDetailState) -> RouteDetailState = { it.copy(isLoading = false) }
