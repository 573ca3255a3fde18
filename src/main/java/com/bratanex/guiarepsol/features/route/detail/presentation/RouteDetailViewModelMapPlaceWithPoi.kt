/*
 * Converts a found place into a MapPlace, saved when its id is in the list, selected when its POI
 * is a route stop.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import routedetail.model.MapPlace
import app.presentation.toPlaceUiModel

internal fun mapPlaceWithPoi(
    placeWithPoi: Pair<RouteDetailViewModel.PlaceWithPoi?, List<String>>
): MapPlace? {
  val pair = placeWithPoi.first ?: return null
  val place = pair.place
  return MapPlace(
      place =
          place.toPlaceUiModel(
              isSaved = place.id in placeWithPoi.second,
          ),
      selected = pair.poi.isRouteStop,
  )
}
