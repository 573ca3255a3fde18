package routedetail.model

import app.presentation.Place

/**
 * The place picked on the route detail map, and whether it is already a stop of the route.
 */
data class MapPlace(
    val place: Place,
    val selected: Boolean,
)
