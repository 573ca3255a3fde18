/*
 * Clears the loading flag once a route edit finishes and keeps all other state.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

internal val EditRouteDoneReducer: Reducer = { state -> state.copy(isLoading = false) }
