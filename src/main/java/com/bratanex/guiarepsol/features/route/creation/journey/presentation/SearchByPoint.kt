package com.bratanex.guiarepsol.features.route.creation.journey.presentation

import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint

/**
 * The text typed in the field of one journey point.
 */
data class SearchByPoint(
    val point: RouteCreationJourneyPoint,
    val text: String,
)
