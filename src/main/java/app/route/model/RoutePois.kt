/*
 * Holds a route id with an optional search area id and an optional viewport.
 */
package app.route.model

import app.map.model.LocationViewport

data class RoutePois(
    val routeId: String,
    val searchAreaId: String?,
    val viewPort: LocationViewport?,
)
