/*
 * Keeps route and travel preferences in two separate lists of the same type.
 */
package app.route.model

data class RoutePreferences(
    val routePreferences: List<RoutePreference>,
    val travelPreferences: List<RoutePreference>,
)
