/*
 * Pairs an optional route string with a required location viewport.
 */
package app.route.model

import app.map.model.LocationViewport

data class RouteMap(
    val route: String?,
    val viewport: LocationViewport,
)
