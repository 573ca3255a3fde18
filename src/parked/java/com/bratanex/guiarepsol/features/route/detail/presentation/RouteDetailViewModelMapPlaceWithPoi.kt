package com.bratanex.guiarepsol.features.route.detail.presentation

import mapmodel.MapPlace
import presentation.toPlaceUiModel

internal fun mapPlaceWithPoi(
    placeWithPoi: Pair<RouteDetailViewModel.PlaceWithPoi?, List<String>>
): MapPlace? {
  // No place gives null; the place is a favorite when its id is in the second list.
  val pair = placeWithPoi.first ?: return null
  val place = pair.place
  return MapPlace(
      situation =
          place.toPlaceUiModel(
              isFavorite = place.id in placeWithPoi.second,
          ),
      poi = pair.poi.toMapPoi(),
  )
}
