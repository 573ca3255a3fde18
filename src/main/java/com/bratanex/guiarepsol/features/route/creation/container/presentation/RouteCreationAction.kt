package com.bratanex.guiarepsol.features.route.creation.container.presentation

import app.presentation.UiEffect
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailArgs

/**
 * The step changes the route creation container asks its activity to make.
 */
sealed interface RouteCreationAction : UiEffect {
    /** Origin and destination are chosen: on to the preferences. */
    data object PointsSelected : RouteCreationAction

    /** The route is being computed: the loading step. */
    data object Creating : RouteCreationAction

    /** The route was created: its detail. */
    class Navigate(val args: RouteDetailArgs) : RouteCreationAction

    /** The route could not be created: the error step. */
    data object ShowError : RouteCreationAction
}
