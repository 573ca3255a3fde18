/*
 * Defines the user intents from the journey screen, which the fragment wraps and passes to the
 * view model's handleAction.
 */
package com.bratanex.guiarepsol.features.route.creation.journey.presentation

import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint
import route.model.PredictionItem2

sealed interface RouteCreationJourneyAction {
    /**
     * Carries which journey point was edited along with its new text.
     */
    class PointChanged(val point: RouteCreationJourneyPoint, val value: String) :
        RouteCreationJourneyAction

    object Cancel : RouteCreationJourneyAction

    class ItemSelected(val result: PredictionItem2) : RouteCreationJourneyAction
}
