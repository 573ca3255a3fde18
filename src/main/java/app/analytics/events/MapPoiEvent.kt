/*
 * Records a map-icon interaction with the map POI component, passing the POI name to the base
 * event.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component
import com.bratanex.guiarepsol.domain.analytics.EventParams.InteractionType

data class MapPoiEvent(
    private val name: String
) : ComponentInteractionEvent(name, Component.MapPoi, InteractionType.MapIcon)
