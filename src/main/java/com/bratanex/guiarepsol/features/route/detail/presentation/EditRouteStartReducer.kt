/*
 * Sets the loading flag when a route edit starts and copies every other field unchanged.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

internal val EditRouteStartReducer: Reducer = { state -> state.copy(isLoading = true) }
