package com.bratanex.guiarepsol.features.route.creation.journey.presentation

import app.presentation.UiState
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint
import route.model.PredictionItem2

/**
 * What the journey step shows: the two fields, the focused one, the search results, and whether
 * both points are chosen so the wizard can go on.
 */
data class RouteCreationJourneyState(
    val originName: String? = null,
    val destinationName: String? = null,
    val point: RouteCreationJourneyPoint? = null,
    val predictions: List<PredictionItem2> = emptyList(),
    val isUserLocation: Boolean = false,
    val isReady: Boolean = false,
    val isLoading: Boolean = false,
) : UiState
