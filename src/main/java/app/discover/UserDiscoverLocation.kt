/*
 * A user's discover location; both the coordinates and the name may be null.
 */
package app.discover

import app.map.model.Coordinates

data class UserDiscoverLocation(
    val coordinates: Coordinates?,
    val locationName: String?
)
