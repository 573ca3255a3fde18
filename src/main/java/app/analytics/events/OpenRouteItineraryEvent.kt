/*
 * Records opening a route's itinerary, targeting the complete route under the fixed name
 * "OpenRouteItinerary" with an identifier.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

internal data class OpenRouteItineraryEvent(
    val routeInfo: RouteInfo.RouteInfoComplete,
    override val id: String
) : TargetedComponentEvent(
    routeInfo,
    "OpenRouteItinerary",
    Component.RouteOpenItinerary
),
    Identifiable
