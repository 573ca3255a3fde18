/*
 * Defines a chosen route place: either a named location or the user's own position with an
 * address, and both expose coordinates.
 */
package com.bratanex.guiarepsol.features.route.creation.journey.presentation

import app.map.model.Coordinates

sealed interface RouteCreationLocation {

    data class Location(val name: String, override val coordinates: Coordinates) :
        RouteCreationLocation

    data class UserLocation(val address: String, override val coordinates: Coordinates) :
        RouteCreationLocation

    val coordinates: Coordinates
}
