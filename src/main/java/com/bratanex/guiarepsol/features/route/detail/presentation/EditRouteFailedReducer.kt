/*
 * Clears the loading flag after a route edit fails and keeps all other state.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

internal val EditRouteFailedReducer: Reducer = { state -> state.copy(isLoading = false) }
