/*
 * Pairs required origin and destination coordinates with a list of route preferences.
 */
package app.route.model

import app.map.model.Coordinates

data class RouteCreation(
    val origin: Coordinates,
    val destination: Coordinates,
    val preferences: List<RoutePreference>,
)
