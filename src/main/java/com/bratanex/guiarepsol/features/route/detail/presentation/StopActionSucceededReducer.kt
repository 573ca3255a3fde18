/*
 * Reducer that clears the loading flag once a stop action succeeds.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

internal val StopActionSucceededReducer: (RouteDetailState) -> RouteDetailState = { it.copy(isLoading = false) }
