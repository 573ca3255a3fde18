package com.bratanex.guiarepsol.features.route.detail.presentation

import androidx.compose.material.g_2
import common.PlaceUiModel
import app.dispatch.Left
import app.dispatch.Right
import app.route.model.Route
import app.route.model.StopAction
import com.bratanex.guiarepsol.domain.base.Either
import kotlinx.coroutines.flow.update

/**
 * The loading flag is set before the action runs, and both result branches clear it again.
 */
private suspend fun RouteDetailViewModel.performStopAction(
    place: PlaceUiModel,
    action: suspend (StopAction) -> Either<Route>,
    onResult: (Route) -> Unit
) {
    reduceState { it.copy(isLoading = true) }
    val result = action(
        StopAction(
            routeId = args.routeId,
            poiId = place.id
        )
    )
    // onResult runs before loading clears and before the route and selected POI are replaced.
    if (result is Right) {
        onResult(result.value)
    }
    when (result) {
        is Right -> {
            val updatedRoute = result.value
            reduceState { it.copy(isLoading = false) }
            _route.update { updatedRoute }
            _selectedPoi.update { null }
        }

        is Left -> {
            val error = result.error
            reduceState { it.copy(isLoading = false) }
            sendAlert(g_2.a(errorBuilder, error, null, 2))
        }
    }
}
