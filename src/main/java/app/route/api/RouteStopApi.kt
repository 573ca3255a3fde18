/*
 * Gson model for one route stop that maps JSON keys such as routePoint, poiCard and coordinate
 * onto differently named properties, all of them nullable.
 */
package app.route.api

import app.places.Coordinates
import app.places.Place
import com.google.gson.annotations.SerializedName as b

data class RouteStopApi(
    @field:b("stopTypeDisplayName") val stopName: String?,
    @field:b("routePoint") val pointName: String?,
    @field:b("icon") val iconUrl: String?,
    @field:b("poiCard") val place: Place?,
    @field:b("coordinate") val coordinates: Coordinates?
)
