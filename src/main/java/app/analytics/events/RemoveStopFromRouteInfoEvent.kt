/*
 * Works like the RouteMap stop-removal event but reports the RouteCard component instead. The
 * target property returns the given PoiInfo.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams

data class RemoveStopFromRouteInfoEvent(
    val poiInfo: PoiInfo,
    override val id: String,
) : NamedTargetEvent(
    poiInfo,
    EventParams.InteractionType.RemoveStop,
    EventParams.Component.RouteCard,
), Identifiable {
    override val target: PoiInfo
        get() = poiInfo
}
