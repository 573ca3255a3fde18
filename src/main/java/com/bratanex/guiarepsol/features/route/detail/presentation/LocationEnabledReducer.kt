/*
 * Copies the location permission flag into the map's location-enabled setting and keeps the other
 * map fields.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

internal val LocationEnabledReducer: Reducer = { state ->
    state.copy(map = state.map.copy(locationEnabled = state.isLocationPermissionGranted))
}
