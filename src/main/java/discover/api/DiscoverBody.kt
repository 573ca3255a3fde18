package discover.api

import app.places.Coordinates
import n4.b

/**
 * Both fields are nullable, so coordinates or location name may be absent.
 */
data class DiscoverBody(
    @field:b("coordinates")
    val coordinates: Coordinates?,

    @field:b("locationName")
    val locationName: String?
)
