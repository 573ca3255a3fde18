/*
 * Couples coordinates with a viewport that may be null.
 */
package app.map.model

data class LocationCoordinates(
    val coordinates: Coordinates,
    val viewport: LocationViewport?,
)
