package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component
import com.bratanex.guiarepsol.domain.analytics.EventParams.InteractionType

/**
 * This shares SaveRouteNameButton with ConfirmEditRouteOriginDestinationEvent, and the interaction
 * type tells them apart.
 */
internal data class SaveRouteNameEvent(
    override val routeInfo: RouteInfo.RouteInfoComplete,
    override val id: String
) : TargetedEvent(
    target = routeInfo,
    eventLabel = "Save",
    component = Component.SaveRouteNameButton,
    interactionType = InteractionType.ChangeRouteName
),
    Identifiable
