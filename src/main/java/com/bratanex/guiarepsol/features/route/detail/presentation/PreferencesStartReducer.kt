/*
 * Sets the loading flag when saving preferences starts and copies every other field unchanged.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

internal val PreferencesStartReducer: Reducer = { state -> state.copy(isLoading = true) }
