/*
 * Stores the selection in state; only a Place selection also sends its name and id to the tracker.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.analytics.events.RoutePoiEvent

internal fun RouteDetailViewModel.applyPlaceSelection(selected: SelectedPlace) {
  setState { copy(selectedPlace = selected) }
  if (selected is SelectedPlace.Place) {
    tracker.setState(
        RoutePoiEvent(poiName = selected.place.place.name, id = selected.place.place.id),
    )
  }
}
