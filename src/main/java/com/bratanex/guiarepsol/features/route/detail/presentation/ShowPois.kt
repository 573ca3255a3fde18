/*
 * Reducer that replaces the map's POIs with the fetched list. Each POI becomes a map item, flagged
 * as saved only when its id appears in the saved-place list. The other map fields are kept
 * unchanged.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import com.bratanex.guiarepsol.base.ui.compose.map.toMapItem
import app.map.model.Poi

internal class ShowPois(
  private val viewModel: RouteDetailViewModel,
  private val pois: List<Poi>,
  private val savedPlaces: List<String>,
) : (RouteDetailState) -> RouteDetailState {

  override fun invoke(state: RouteDetailState): RouteDetailState {
    return state.copy(map = with(viewModel) {
      state.map.copy(pois = pois.map {
        it.toMapItem(it.id in savedPlaces, false)
      })
    })
  }
}
