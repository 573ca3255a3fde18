/*
 * Request body that sends a route id and a place id under routeId and poiId.
 */
package app.route.api

import com.google.gson.annotations.SerializedName as b

data class StopActionBody(
    @field:b("routeId") val routeId: String,
    @field:b("poiId") val placeId: String
)
