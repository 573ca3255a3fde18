package routedata

import app.places.Coordinates
import app.places.LocationViewportApi
import com.google.gson.annotations.SerializedName

/** Body of RouteService.createRoute: the ends of the route and the filters of its preferences. */
data class CreateRouteBody(
    @SerializedName("origin") val origin: Coordinates,
    @SerializedName("destination") val destination: Coordinates,
    @SerializedName("preferenceFilters") val filterIds: List<String>,
)

/** Body of RouteService.editRoute; null parts stay as they are. */
data class EditRouteBody(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("origin") val origin: Coordinates?,
    @SerializedName("destination") val destination: Coordinates?,
)

/** Body of RouteService.getRoutePois; the viewport, when given, limits the pins to it. */
data class RoutePoisBody(
    @SerializedName("routeId") val routeId: String,
    @SerializedName("searchAreaId") val searchAreaId: String?,
    @SerializedName("viewport") val viewport: LocationViewportApi?,
)
