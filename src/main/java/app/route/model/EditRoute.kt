/*
 * Carries a route id with an optional title, origin and destination.
 */
package app.route.model

import app.map.model.Coordinates

data class EditRoute(
    val routeId: String,
    val title: String?,
    val origin: Coordinates?,
    val destination: Coordinates?,
)
