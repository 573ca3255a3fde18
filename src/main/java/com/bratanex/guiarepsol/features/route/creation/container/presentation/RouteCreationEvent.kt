/*
 * Defines the two events the route creation view model handles: the chosen route points with their
 * display names, and the chosen route preferences.
 */
package com.bratanex.guiarepsol.features.route.creation.container.presentation

import app.map.model.Coordinates
import app.route.model.RoutePreference

sealed interface RouteCreationEvent {
    class RoutePointsSelected(
        val origin: Coordinates?,
        val destination: Coordinates?,
        val originName: String,
        val destinationName: String,
    ) : RouteCreationEvent
    class PreferencesSelected(
        val preferences: List<RoutePreference>,
    ) : RouteCreationEvent
}
