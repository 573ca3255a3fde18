package com.bratanex.guiarepsol.features.pelvatra.presentation

import app.presentation.UiEffect
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailArgs
import com.bratanex.guiarepsol.features.route.summary.presentation.RouteSummaryArgs

/** Where the my-guide screen leads: another tab, the profile, a route's summary, a saved list or the inbox. */
sealed interface PelvaTraEvent : UiEffect {
    object OpenExplore : PelvaTraEvent

    object OpenProfile : PelvaTraEvent

    class OpenRouteSummary(val args: RouteSummaryArgs) : PelvaTraEvent

    object OpenRouteHome : PelvaTraEvent

    class OpenSavedPlaces(val listId: SavedPlacesListDetailArgs) : PelvaTraEvent

    object OpenInbox : PelvaTraEvent
}
