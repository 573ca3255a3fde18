/*
 * Sends a complete route to TargetedEvent under the key "EditRoutePreferences", with the EditBox
 * component and the Edit interaction. Its target returns that same route.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams

internal data class EditRoutePreferencesEvent(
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
        const val key = "EditRoutePreferences"
    }
}
