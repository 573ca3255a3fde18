/*
 * Event for picking a saved compact route; the route's own name is read at construction and passed
 * to the base.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

data class SelectSavedRouteEvent(
    val routeInfo: RouteInfo.RouteInfoCompact,
    override val id: String
) : TargetedComponentEvent(routeInfo, routeInfo.routeName, Component.BoxRuta), Identifiable
