/*
 * Records a map POI card component event whose target is the given PoiInfo.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

data class CardMapPoiEvent(
    val poiInfo: PoiInfo
) : TargetComponentEvent(poiInfo, Component.CardMapPoi) {
    override val target: PoiInfo
        get() = poiInfo
}
