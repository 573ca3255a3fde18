/*
 * Clears the loading flag when loading ends and leaves the rest of the state intact.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

internal val LoadEndReducer: Reducer = { state -> state.copy(isLoading = false) }
