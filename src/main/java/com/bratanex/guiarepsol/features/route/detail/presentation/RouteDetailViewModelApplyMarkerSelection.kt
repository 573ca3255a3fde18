/*
 * Sets the selected place from whether an item exists: Idle when one is given, Dismissed when the
 * item is null.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import com.bratanex.guiarepsol.base.ui.compose.map.MapItem

internal fun RouteDetailViewModel.applyMarkerSelection(
    item: MapItem?,
) {
  val selected =
      if (item != null) {
        SelectedPlace.Idle
      } else {
        SelectedPlace.Dismissed
      }
  setState { copy(selectedPlace = selected) }
}
