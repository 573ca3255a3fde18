/*
 * Pairs a route id with an optional search area id.
 */
package app.route.model

data class RouteArea(
    val routeId: String,
    val searchAreaId: String?,
)
