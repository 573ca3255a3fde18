/*
 * Records deleting a route from its summary icon, passing the complete route, the fixed name
 * "DeleteRoute" and the delete interaction to TargetedEvent.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component
import com.bratanex.guiarepsol.domain.analytics.EventParams.InteractionType

internal data class DeleteRouteEvent(
    val routeInfo: RouteInfo.RouteInfoComplete,
    override val id: String
) : TargetedEvent(
    routeInfo,
    "DeleteRoute",
    Component.RouteSummaryIcon,
    InteractionType.Delete
),
    Identifiable
