package com.bratanex.guiarepsol.features.route.creation.journey.ui

import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint
import route.model.PredictionItem2

/**
 * What the journey screen reports: a field's text, a result tapped, and the button to go on.
 */
interface RouteCreationJourneyActions {
    fun onPointChanged(point: RouteCreationJourneyPoint, value: String)

    fun onCancel()

    fun onItemSelected(item: PredictionItem2)
}
