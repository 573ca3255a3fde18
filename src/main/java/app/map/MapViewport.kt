/*
 * Bounds a map region by its northeast and southwest corner coordinates.
 */
package app.map

import app.map.model.Coordinates

data class MapViewport(
    val northeast: Coordinates,
    val southwest: Coordinates,
)
