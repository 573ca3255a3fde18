package com.bratanex.guiarepsol.features.route.creation.journey.presentation

/**
 * The origin and destination chosen so far; null until a result or the user's location is picked.
 */
data class RouteCreationJourneyBuilder(
    val origin: RouteCreationLocation?,
    val destination: RouteCreationLocation?,
)
