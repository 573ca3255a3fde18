/*
 * Display holder for a route summary, with its figures already given as strings, its two endpoints
 * and its intermediate stops.
 */
package route.model

data class RouteSummaryPresentation(
    val title: String,
    val distance: String,
    val time: String,
    val stopsNumber: String,
    val imageUrl: String?,
    val origin: RouteStopPresentation,
    val destination: RouteStopPresentation,
    val stops: List<RouteStopPresentation>,
)
