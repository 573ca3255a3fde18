/*
 * Holds a restaurant POI, a list name and an id for a save-to-list component event.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

data class PoiSaveListEvent(
    val poiInfo: PoiInfo.RestaurantInfo,
    val listName: String,
    override val id: String
) : TargetComponentEvent(poiInfo, Component.SavePoiList), Identifiable
