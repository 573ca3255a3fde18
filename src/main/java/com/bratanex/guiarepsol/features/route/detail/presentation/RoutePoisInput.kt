/*
 * Builds the repository query from the args route id and the area's search area and viewport.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.route.model.RoutePois

internal fun RoutePoisInput(
  viewModel: RouteDetailViewModel,
  routeArea: RouteDetailViewModel.RouteArea,
): RoutePois {
  return RoutePois(viewModel.args.id, routeArea.searchArea, routeArea.viewport)
}
