/*
 * Extends no event base class. It only implements the HasRouteInfo, HasTarget and Identifiable
 * interfaces, holding a status, a complete route and an id.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams

data class ViewRutaEvent(
    val status: EventParams.Status,
    val routeInfo: RouteInfo.RouteInfoComplete,
    override val id: String,
) : HasRouteInfo, HasTarget,
    Identifiable {

    override val target: RouteInfo
        get() = routeInfo
}
