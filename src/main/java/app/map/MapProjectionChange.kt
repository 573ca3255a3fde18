/*
 * Pairs coordinates and a viewport with a flag for user-made changes.
 */
package app.map

import app.map.model.Coordinates

data class MapProjectionChange(
    val coordinates: Coordinates,
    val viewport: MapViewport,
    val userChanged: Boolean,
)
