package com.bratanex.guiarepsol.features.route.creation.container.presentation

/**
 * The journey point a route search fills: its origin or its destination.
 */
enum class RouteCreationJourneyPoint { Origin, Destination }
