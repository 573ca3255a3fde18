/*
 * Lists the user actions the route summary screen can send to its view model; only ShowPlace
 * carries data.
 */
package com.bratanex.guiarepsol.features.route.summary.presentation

import app.presentation.Place

sealed interface RouteSummaryAction {
    class ShowPlace(val place: Place) : RouteSummaryAction

    data object Delete : RouteSummaryAction

    data object OpenDetail : RouteSummaryAction

    data object OpenMaps : RouteSummaryAction

    data object Back : RouteSummaryAction

    data object Call : RouteSummaryAction
}
