package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

/**
 * The label is fixed, so the route is told apart only through the target.
 */
internal data class OpenRouteItineraryEvent(
    override val routeInfo: RouteInfo.RouteInfoComplete,
    override val id: String
) : TargetedComponentEvent(
    target = routeInfo,
    eventLabel = "OpenRouteItinerary",
    component = Component.RouteOpenItinerary
),
    Identifiable
