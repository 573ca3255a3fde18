package ui

import app.map.MapProjectionChange
import com.bratanex.guiarepsol.base.ui.compose.map.MapItem

/** What the route detail screen reports from its map and its route summary header. */
interface BaseView {
    fun onMapLoaded()

    fun onMapProjectionChanged(change: MapProjectionChange)

    fun onMapPoiClicked(item: MapItem)

    fun onMapClicked()

    fun onShareRoute()

    fun onEditRoute()

    fun onOpenRouteInMaps()
}
