/*
 * Clears the loading flag after saving preferences fails, before the alert is shown.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

internal val PreferencesFailedReducer: Reducer = { state -> state.copy(isLoading = false) }
