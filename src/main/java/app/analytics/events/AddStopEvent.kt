/*
 * Wraps a PoiInfo as a NamedTargetEvent with the AddStop interaction on the RouteMap component.
 * The target property returns that same PoiInfo.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams

data class AddStopEvent(
    val poiInfo: PoiInfo,
    override val id: String,
) : NamedTargetEvent(
    poiInfo,
    EventParams.InteractionType.AddStop,
    EventParams.Component.RouteMap,
), Identifiable {
    override val target: PoiInfo
        get() = poiInfo
}
