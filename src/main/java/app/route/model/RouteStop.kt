/*
 * One stop with optional names, icon URL and place summary, but required coordinates.
 */
package app.route.model

import app.map.model.Coordinates
import app.map.model.PlaceSummary

data class RouteStop(
    val stopName: String?,
    val pointName: String?,
    val iconUrl: String?,
    val place: PlaceSummary?,
    val coordinates: Coordinates
)
