/*
 * Sends an analytics event for the current route, then, inside the auth gateway's intercept block,
 * sets the loading flag, calls the repository, and turns its Left or Right result into an alert
 * sent through the view model.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.analytics.events.SaveRouteEvent
import com.bratanex.guiarepsol.R
import app.dispatch.Left
import app.dispatch.Right
import kotlinx.coroutines.flow.update
import app.presentation.SimpleMessage
import app.presentation.alert
import app.route.model.Route

internal suspend fun runSaveRoute(viewModel: RouteDetailViewModel) {
    // With no route loaded the event is skipped, but the repository call below still runs.
    viewModel.route.value?.let { r ->
        viewModel.tracker.setState(
            SaveRouteEvent(
                routeInfo = viewModel.trackedRoute(r),
                id = viewModel.args.id,
            )
        )
    }
    viewModel.authGateway.intercept {
        viewModel.reduceState { copy(isLoading = true) }
        // A kind of 0 calls deleteRoute; any other kind calls fetchRouteSummary, both with the id
        // from the args.
        val repoResult = when (viewModel.saveRoute.kind) {
            0 -> viewModel.saveRoute.repository.deleteRoute(viewModel.args.id)
            else -> viewModel.saveRoute.repository.fetchRouteSummary(viewModel.args.id)
        }
        val alert = when (repoResult) {
            is Right -> {
                val newRoute = repoResult.value
                viewModel.reduceState { copy(isLoading = false) }
                // If the returned value is not a Route, the current route is kept.
                viewModel.route.update { newRoute as? Route ?: it }

                SimpleMessage(
                    viewModel.stringsProvider.getString(R.string.route_detail_save_saved_message)
                )
            }
            is Left -> {
                // Both branches clear the loading flag before the alert is built.
                viewModel.reduceState { copy(isLoading = false) }
                viewModel.errorBuilder.alert(repoResult.error)
            }
        }
        viewModel.sendAlert(alert)
    }
}
