/*
 * Pairs a route id with a place id.
 */
package app.route.model

data class StopAction(
    val routeId: String,
    val placeId: String,
)
