/*
 * Saves the route preferences through the update repository and returns whatever updatePreferences
 * returns.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.route.model.UpdateRoutePreferences

internal suspend fun RouteDetailViewModel.persistPreferences(preferences: UpdateRoutePreferences) =
    updateRoutePreferences.repository.updatePreferences(preferences)
