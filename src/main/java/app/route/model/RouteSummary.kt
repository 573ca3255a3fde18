/*
 * Holds title, distance, time and stop count as strings, plus origin, destination and a list of
 * stops.
 */
package app.route.model

data class RouteSummary(
    val title: String,
    val distance: String,
    val time: String,
    val stopsNumber: String,
    val imageUrl: String?,
    val origin: RouteStop,
    val destination: RouteStop,
    val stops: List<RouteStop>
)
