/*
 * Sends a PoiInfo to TargetComponentEvent with the CardListPoi component. The target property
 * returns the same PoiInfo.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams

data class ListPoiEvent(
    val poiInfo: PoiInfo,
    override val id: String,
) : TargetComponentEvent(
    poiInfo,
    EventParams.Component.CardListPoi,
), Identifiable {
    override val target: PoiInfo
        get() = poiInfo
}
