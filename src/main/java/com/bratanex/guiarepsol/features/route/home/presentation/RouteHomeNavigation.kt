package com.bratanex.guiarepsol.features.route.home.presentation

import app.presentation.UiEffect
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationArgs
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailArgs

/**
 * Where the routes tab sends the user: a saved route's detail, or route creation.
 */
sealed interface RouteHomeNavigation : UiEffect {
    class RouteDetail(val args: RouteDetailArgs) : RouteHomeNavigation

    class RouteCreation(val args: RouteCreationArgs) : RouteHomeNavigation
}
