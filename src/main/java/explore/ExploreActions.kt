package explore

import actions.MapFilterActions
import actions.PlacesListActions
import app.map.MapProjectionChange
import com.bratanex.guiarepsol.base.ui.compose.map.MapItem

/**
 * Everything the explore screen reports: the header, the map, its filter chips, the place card
 * and the list of places.
 */
interface ExploreActions : MapFilterActions, PlacesListActions {
    fun onSearchLocation()

    fun onMyLocation()

    fun onSheetExpanded()

    fun onMapLoaded()

    fun onMapProjectionChanged(change: MapProjectionChange)

    fun onMapPoiClicked(item: MapItem)

    fun onMapClicked()
}
