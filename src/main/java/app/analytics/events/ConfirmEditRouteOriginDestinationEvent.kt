/*
 * Records confirming an edit to a route's origin or destination, passing the complete route, the
 * fixed name "ConfirmEdit" and that interaction type to TargetedEvent.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component
import com.bratanex.guiarepsol.domain.analytics.EventParams.InteractionType

internal data class ConfirmEditRouteOriginDestinationEvent(
    val routeInfo: RouteInfo.RouteInfoComplete,
    override val id: String
) : TargetedEvent(
    routeInfo,
    "ConfirmEdit",
    Component.SaveRouteNameButton,
    InteractionType.ChangeRouteOriginDestination
),
    Identifiable
