package app.route.creation

import app.map.model.Coordinates
import app.route.model.RoutePreference

/**
 * Origin, destination and preferences chosen while creating a route.
 */
data class RouteCreationBuilder(
    val origin: Coordinates? = null,
    val destination: Coordinates? = null,
    val preferences: List<RoutePreference> = emptyList()
)
