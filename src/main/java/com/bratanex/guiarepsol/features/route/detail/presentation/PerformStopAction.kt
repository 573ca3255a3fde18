/*
 * Runs a StopAction for a place and keeps isLoading true while the supplied action suspends, then
 * either applies the returned route or raises an alert built from the error.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.presentation.alert
import app.presentation.Place as PlaceUiModel
import app.dispatch.Left
import app.dispatch.Right
import app.route.model.Route
import app.route.model.StopAction
import com.bratanex.guiarepsol.domain.base.Either
import kotlinx.coroutines.flow.update

private suspend fun RouteDetailViewModel.performStopAction(
    place: PlaceUiModel,
    action: suspend (StopAction) -> Either<Route>,
    onResult: (Route) -> Unit
) {
    reduceState { copy(isLoading = true) }
    val result = action(
        StopAction(
            routeId = args.id,
            placeId = place.id
        )
    )
    // onResult runs before loading is cleared and before route and selectedPoi change, so it still
    // sees the old state.
    if (result is Right) {
        onResult(result.value)
    }
    when (result) {
        is Right -> {
            val updatedRoute = result.value
            reduceState { copy(isLoading = false) }
            route.update { updatedRoute }
            selectedPoi.update { null }
        }

        is Left -> {
            val error = result.error
            reduceState { copy(isLoading = false) }
            // On failure, route and selectedPoi are left untouched.
            sendAlert(errorBuilder.alert(error))
        }
    }
}
