/*
 * Holds the screen states for editing a route: one for the route name, and one for choosing origin
 * and destination with search results, location and loading flags. Every field has a default, so
 * NameState() and PointsState() give empty starting states.
 */
package com.bratanex.guiarepsol.features.route.edition.presentation

import androidx.compose.runtime.internal.StabilityInferred
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint
import route.model.PredictionItem2

sealed interface RouteEditState {
    @StabilityInferred(parameters = 0)
    data class NameState(
        val name: String? = null
    ): RouteEditState

    @StabilityInferred(parameters = 0)
    data class PointsState(
        val origin: String? = null,
        val destination: String? = null,
        val focusPoint: RouteCreationJourneyPoint? = null,
        val searchResults: List<PredictionItem2> = emptyList(),
        val isMyLocationEnabled: Boolean = false,
        val isLoading: Boolean = false
    ): RouteEditState
}
