package com.bratanex.guiarepsol.features.route.creation.container.presentation

/**
 * The end of the journey a search or a field stands for.
 */
enum class RouteCreationJourneyPoint {
    Origin,
    Destination,
}
