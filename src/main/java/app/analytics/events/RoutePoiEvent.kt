/*
 * Logs a tap on a POI icon in the route map, using the POI name as the event name with the
 * route-map-icon interaction.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component
import com.bratanex.guiarepsol.domain.analytics.EventParams.InteractionType

internal data class RoutePoiEvent(
    private val poiName: String,
    override val id: String
) : ComponentInteractionEvent(
        poiName,
        Component.RouteMap,
        InteractionType.RouteMapIcon,
    ),
    Identifiable
