package api

import com.google.gson.annotations.SerializedName

/** Body of RouteService.getRouteArea: the route and the search-area sub-filter (null: default). */
data class RouteAreaRequest(
    @SerializedName("routeId") val routeId: String,
    @SerializedName("searchAreaId") val searchAreaId: String?,
)
