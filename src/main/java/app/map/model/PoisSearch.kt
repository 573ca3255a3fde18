/*
 * Holds a point-of-interest search request; unlike the place search, it has no ordering or paging.
 */
package app.map.model

data class PoisSearch(
    val coordinates: Coordinates,
    val viewport: LocationViewport?,
    val filterIds: List<String>
)
