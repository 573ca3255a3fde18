/*
 * Marks the item's marker as selected on the map; a null item passes an empty id.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import com.bratanex.guiarepsol.base.ui.compose.map.MapItem
import app.interop.selectMarker

internal fun RouteDetailViewModel.applyMarkerArea(
    item: MapItem?,
) {
  setState {
    copy(
        map = map.selectMarker(item?.id.orEmpty()),
    )
  }
}
