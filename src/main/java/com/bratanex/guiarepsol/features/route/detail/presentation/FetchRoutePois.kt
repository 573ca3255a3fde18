/*
 * Asks the repository behind getRoutePois for the POIs matching the given query.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.map.model.Poi
import app.route.model.RoutePois

internal suspend fun FetchRoutePois(
  viewModel: RouteDetailViewModel,
  input: RoutePois,
): List<Poi> {
  // A failed result becomes an empty list, so a failure shows no POIs.
  return viewModel.getRoutePois.repository.getRoutePois(input).getOrNull() ?: emptyList()
}
