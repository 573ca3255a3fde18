/*
 * Defines the two user actions the route home screen sends to its view model: choosing a saved
 * route or a journey starting point.
 */
package com.bratanex.guiarepsol.features.route.home.presentation

import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint
import route.model.RouteCompactPresentation

sealed interface RouteHomeAction {
    class RouteSelected(val route: RouteCompactPresentation) : RouteHomeAction
    class JourneyPointSelected(val initialPoint: RouteCreationJourneyPoint) : RouteHomeAction
}
