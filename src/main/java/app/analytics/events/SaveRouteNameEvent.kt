/*
 * Records saving a route's new name from its button, passing the complete route and the fixed name
 * "Save" to TargetedEvent.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component
import com.bratanex.guiarepsol.domain.analytics.EventParams.InteractionType

internal data class SaveRouteNameEvent(
    val routeInfo: RouteInfo.RouteInfoComplete,
    override val id: String
) : TargetedEvent(
    routeInfo,
    "Save",
    Component.SaveRouteNameButton,
    InteractionType.ChangeRouteName
),
    Identifiable
