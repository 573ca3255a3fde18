/*
 * Records an event on the PelvaTra route card, labelled with the compact route's name, with that
 * route as target and an id.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

data class PelvaTraRouteEvent(
    val routeInfo: RouteInfo.RouteInfoCompact,
    override val id: String
) : TargetedComponentEvent(routeInfo, routeInfo.routeName, Component.PelvaTraRouteCard), Identifiable {
    override val target: RouteInfo
        get() = routeInfo
}
