/*
 * A viewport bounded by its northeast and southwest corner coordinates.
 */
package app.map.model

data class LocationViewport(
    val northeast: Coordinates,
    val southwest: Coordinates
)
