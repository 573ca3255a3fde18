/*
 * Records saving a route from the route map, passing the complete route and the fixed name
 * "SaveRoute" to TargetedEvent with an identifier.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component
import com.bratanex.guiarepsol.domain.analytics.EventParams.InteractionType

internal data class SaveRouteEvent(
    val routeInfo: RouteInfo.RouteInfoComplete,
    override val id: String
) : TargetedEvent(
    routeInfo,
    "SaveRoute",
    Component.RouteMap,
    InteractionType.SaveRoute,
),
    Identifiable
