package com.bratanex.guiarepsol.features.route.detail.presentation

import com.bratanex.guiarepsol.base.ui.compose.map.toGeoCoordinates as fromPoint
import com.bratanex.guiarepsol.base.ui.compose.map.toBounds
import com.bratanex.guiarepsol.domain.models.route.RouteState
import app.interop.orDefault
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import app.map.MapRoute
import route.model.toRouteSummaryPresentation

internal suspend fun RouteDetailViewModel.collectRoute() {
  // Null routes are skipped, and a newer route cancels the block still running for the previous
  // one.
  route.filterNotNull().collectLatest { routeModel ->
    setState {
      val summary = routeModel.summary
      // Missing origin or destination coordinates go through orDefault, so the
      // stop list always starts with the origin and ends with the destination.
      val originDefault = summary?.origin?.coordinates.orDefault().fromPoint()
      val target = summary?.destination?.coordinates.orDefault().fromPoint()
      // Origin first, then the stops, then the destination.
      val places = listOf(originDefault) +
          ((summary?.stops?.map { waypoint -> waypoint.coordinates.fromPoint() } ?: emptyList()) +
              listOf(target))

      // A missing map route becomes an empty string; saving stays enabled for every state except
      // Saved.
      copy(
          map =
              map.copy(
                  viewport = routeModel.map.viewport.toBounds(),
                  route =
                      MapRoute(
                          route = routeModel.map.route ?: "",
                          stops = places,
                      ),
              ),
          summary = summary?.toRouteSummaryPresentation(isEditable = true),
          isSavedEnabled = routeModel.state != RouteState.Saved,
      )
    }
  }
}
