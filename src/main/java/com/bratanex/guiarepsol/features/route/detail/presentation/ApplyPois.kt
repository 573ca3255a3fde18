/*
 * Passes setState a ShowPois reducer built from the pair's POI list and saved-place list.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.map.model.Poi

internal suspend fun applyPois(
  viewModel: RouteDetailViewModel,
  pair: Pair<List<Poi>, List<String>>,
) {
  viewModel.setState(ShowPois(viewModel, pair.first, pair.second))
}
