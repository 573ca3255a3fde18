/*
 * Wraps a PoiInfo as a NamedTargetEvent with the RemoveStop interaction on the RouteMap component.
 * Its twin for RouteCard differs only in the component.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams

data class RemoveStopEvent(
    val poiInfo: PoiInfo,
    override val id: String,
) : NamedTargetEvent(
    poiInfo,
    EventParams.InteractionType.RemoveStop,
    EventParams.Component.RouteMap,
), Identifiable {
    override val target: PoiInfo
        get() = poiInfo
}
