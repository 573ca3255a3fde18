/*
 * Holds a search term, optional coordinates and a flag for including places.
 */
package app.map.model

data class LocationSearch(
    val term: String,
    val coordinates: Coordinates?,
    val includePlaces: Boolean,
)
