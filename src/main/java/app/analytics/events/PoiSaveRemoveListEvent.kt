/*
 * Pairs any PoiInfo with an id for an event on the save-remove component.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

data class PoiSaveRemoveListEvent(
    val poiInfo: PoiInfo,
    override val id: String
) : TargetComponentEvent(poiInfo, Component.SaveRemovePoi), Identifiable
