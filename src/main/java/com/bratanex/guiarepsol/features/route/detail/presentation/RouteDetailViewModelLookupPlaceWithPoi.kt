/*
 * Fetches the place and POI for an item; a null item or a failed lookup gives null.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import com.bratanex.guiarepsol.base.ui.compose.map.MapItem

internal suspend fun RouteDetailViewModel.lookupPlaceWithPoi(item: MapItem?): RouteDetailViewModel.PlaceWithPoi? {
  if (item == null) return null
  return getPlaceWithPoi(item)
      .getOrNull()
}
