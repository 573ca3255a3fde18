package com.bratanex.guiarepsol.features.route.detail.presentation

import app.analytics.events.SaveRouteEvent
import com.bratanex.guiarepsol.R
import app.dispatch.Left
import app.dispatch.Right
import kotlinx.coroutines.flow.update
import app.presentation.SimpleMessage

/**
 * Tracking runs before withAuth, so the event is recorded whatever the auth outcome. It is skipped
 * when no route is loaded.
 */
internal suspend fun runSaveRoute(viewModel: RouteDetailViewModel) {
    viewModel.route.value?.let { r ->
        viewModel.tracker.track(
            SaveRouteEvent(
                saveRoute = RouteDetailViewModel.buildRouteParams(r),
                routeId = viewModel.args.routeId,
            )
        )
    }
    viewModel.authGateway.withAuth {
        viewModel.reduceState { it.copy(loading = true) }
        val repoResult = when (viewModel.saveRoute.kind) {
            0 -> viewModel.saveRoute.repository.deleteRoute(viewModel.args.routeId)
            else -> viewModel.saveRoute.repository.fetchRouteSummary(viewModel.args.routeId)
        }
        val alert = when (repoResult) {
            is Right -> {
                val newRoute = repoResult.value
                // Loading is cleared in both branches, so the spinner never outlives the
                // repository call.
                viewModel.reduceState { it.copy(loading = false) }
                viewModel.route.update { newRoute }

                SimpleMessage(
                    viewModel.stringsProvider.getString(R.string.route_detail_save_saved_message)
                )
            }
            is Left -> {
                viewModel.reduceState { it.copy(loading = false) }
                viewModel.errorBuilder.createThrowableError(repoResult.error)
            }
        }
        // Exactly one alert follows each call: the saved message on success, or the error built
        // from the failure.
        viewModel.sendAlert(alert)
    }
}
