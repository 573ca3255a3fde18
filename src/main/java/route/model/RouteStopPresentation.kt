/*
 * Display holder for one route stop, with an optional icon and place.
 */
package route.model

import app.presentation.Place

data class RouteStopPresentation(
    val stopName: String,
    val pointName: String,
    val iconUrl: String?,
    val place: Place?,
    val isEditable: Boolean,
)
