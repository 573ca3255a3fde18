/*
 * Gson-mapped request body pairing optional coordinates with a location name, either of which may
 * be null.
 */
package discover.api

import app.places.Coordinates
import com.google.gson.annotations.SerializedName as b

data class DiscoverBody(
    @field:b("coordinates")
    val coordinates: Coordinates?,

    @field:b("locationName")
    val locationName: String?
)
