/*
 * Sets the loading flag when loading starts and leaves the rest of the state intact.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

internal val LoadStartReducer: Reducer = { state -> state.copy(isLoading = true) }
