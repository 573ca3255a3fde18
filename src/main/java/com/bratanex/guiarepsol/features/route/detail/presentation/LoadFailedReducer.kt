/*
 * Clears the loading flag after loading fails and leaves the rest of the state intact.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

internal val LoadFailedReducer: Reducer = { state -> state.copy(isLoading = false) }
