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
      // stop list always starts with the destination and ends with the origin.
      val originDefault = summary?.origin?.coordinates.orDefault().fromPoint()
      val target = summary?.destination?.coordinates.orDefault().fromPoint()
      // Destination first, then the stops, then the origin.
      val places = listOf(target) +
          ((summary?.stops?.map { waypoint -> waypoint.coordinates.fromPoint() } ?: emptyList()) +
              listOf(originDefault))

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
