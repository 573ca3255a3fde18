/*
 * Uses the route's own routeName as the event name rather than a fixed string, with the complete
 * route as the target.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

internal data class OpenRouteInMapEvent(
    val routeInfo: RouteInfo.RouteInfoComplete,
    override val id: String
) : TargetedComponentEvent(
    routeInfo,
    routeInfo.routeName,
    Component.RouteSummaryButtonOpenMap,
),
    Identifiable
