/*
 * Records closing a route from a pop-up, labelled with the close option's enum name, with the
 * complete route as target and an id.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.CloseRouteOption
import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

data class CloseRouteEvent(
    val routeInfo: RouteInfo.RouteInfoComplete,
    val optionClose: CloseRouteOption,
    override val id: String
) : TargetedComponentEvent(routeInfo, optionClose.name, Component.PopUp), Identifiable {
    override val target: RouteInfo
        get() = routeInfo
}
