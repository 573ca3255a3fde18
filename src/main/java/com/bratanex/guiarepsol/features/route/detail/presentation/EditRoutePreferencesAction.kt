/*
 * Saves updated route preferences. It sets loading first and then persists. On success it passes
 * the saved route's title and endpoints to the edit result handler. On failure it clears loading
 * and raises an alert built from the error.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.presentation.alert
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRouteResult
import app.dispatch.Left
import app.dispatch.Right
import app.presentation.toParcelable
import app.route.model.UpdateRoutePreferences

internal suspend fun RouteDetailViewModel.editRoutePreferencesAction(params: UpdateRoutePreferences) {
    reduceState(PreferencesStartReducer)
    when (val result = persistPreferences(params)) {
        is Right -> {
            val updatedRoute = result.value
            // A missing summary, origin or destination gives null fields in the result rather than
            // failing.
            onEditRouteResult(
                EditRouteResult(
                    name = updatedRoute.summary?.title,
                    origin = updatedRoute.summary?.origin?.coordinates?.toParcelable(),
                    destination = updatedRoute.summary?.destination?.coordinates?.toParcelable()
                ),
                updatedRoute.id
            )
        }
        is Left -> {
            val error = result.error
            // Loading is cleared before the alert is sent.
            reduceState(PreferencesFailedReducer)
            sendAlert(errorBuilder.alert(error))
        }
    }
}
