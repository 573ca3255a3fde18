/*
 * Gson model for a route summary: title, distance, time and stop count arrive as strings, and
 * origin, stops and destination reuse RouteStopApi.
 */
package app.route.api

import com.google.gson.annotations.SerializedName as b

data class RouteSummaryApi(
    @field:b("title") val title: String?,
    @field:b("km") val distance: String?,
    @field:b("hours") val time: String?,
    @field:b("numStops") val stopsNumber: String?,
    @field:b("image") val imageUrl: String?,
    @field:b("initStep") val origin: RouteStopApi?,
    @field:b("stops") val stops: List<RouteStopApi>?,
    @field:b("endStep") val destination: RouteStopApi?,
)
