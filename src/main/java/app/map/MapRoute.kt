/*
 * Holds a route string and its ordered list of stop coordinates.
 */
package app.map

import app.map.model.Coordinates

data class MapRoute(
    val route: String,
    val stops: List<Coordinates>,
)
