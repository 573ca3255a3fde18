/*
 * Analytics event for editing a complete route, passing the route info, the fixed string
 * "EditRoute", edit icon and edit interaction to TargetedEvent.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component
import com.bratanex.guiarepsol.domain.analytics.EventParams.InteractionType

data class EditRouteEvent(
    val routeInfo: RouteInfo.RouteInfoComplete,
    override val id: String
) : TargetedEvent(routeInfo, "EditRoute", Component.EditIcon, InteractionType.Edit), Identifiable
