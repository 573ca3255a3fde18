/*
 * Lists the user inputs of the route point search: text typed for a given journey point, a query
 * change, clearing, and choosing a search result. The type is sealed, so a handler's when can
 * cover all four cases.
 */
package com.bratanex.guiarepsol.features.route.edition.presentation

import androidx.compose.runtime.internal.StabilityInferred
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint
import route.model.PredictionItem2

sealed interface RouteSearchEvent {
    @StabilityInferred(parameters = 0)
    class JourneyPointChanged(val point: RouteCreationJourneyPoint,
                              val value: String): RouteSearchEvent

    @StabilityInferred(parameters = 0)
    class QueryChanged(val value: String): RouteSearchEvent

    @StabilityInferred(parameters = 0)
    object Clear: RouteSearchEvent

    @StabilityInferred(parameters = 0)
    class LocationSelected(val result: PredictionItem2): RouteSearchEvent
}
