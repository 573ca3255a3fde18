/*
 * Bundles the map's location flag and POI items with a nullable viewport, route and route area.
 */
package app.map

import com.bratanex.guiarepsol.base.ui.compose.map.MapItem

data class MapState(
    val locationEnabled: Boolean,
    val viewport: MapViewport?,
    val pois: List<MapItem>,
    val route: MapRoute?,
    val routeArea: MapArea?,
)
