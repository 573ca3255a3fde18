/*
 * Sends a complete route to TargetedEvent with the EditBox component, the Edit interaction and
 * this class's own companion key. Its target returns the same route.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams

internal data class EditRouteOriginDestinationEvent(
    val routeInfo: RouteInfo.RouteInfoComplete,
    override val id: String,
) : TargetedEvent(
    routeInfo,
    key,
    EventParams.Component.EditBox,
    EventParams.InteractionType.Edit,
), Identifiable {

    companion object {
        /**
         * This is a companion const so the superclass constructor call can read it.
         */
        const val key = "EditRouteOriginDestination"
    }

    override val target: RouteInfo
        get() = routeInfo
}
