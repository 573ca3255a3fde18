/*
 * Sends a complete route to TargetedEvent with the companion key, the EditBox component and the
 * Edit interaction. The target property narrows to that route.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams

internal data class EditRouteNameEvent(
    val routeInfo: RouteInfo.RouteInfoComplete,
    override val id: String,
) : TargetedEvent(
    routeInfo,
    key,
    EventParams.Component.EditBox,
    EventParams.InteractionType.Edit,
), Identifiable {

    override val target: RouteInfo
        get() = routeInfo

    companion object {
        /**
         * This is a companion const because the superclass call runs before any instance member
         * exists.
         */
        const val key = "EditRouteName"
    }
}
