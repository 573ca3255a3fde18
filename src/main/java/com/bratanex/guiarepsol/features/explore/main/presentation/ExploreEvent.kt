/*
 * Declares the user and lifecycle events the explore screen sends to its presentation layer.
 * Payload-free events are singleton objects, so they compare by identity. The others are classes
 * carrying the map item, place, filter, sub-filter or projection change involved.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import com.bratanex.guiarepsol.base.ui.compose.map.MapItem
import app.presentation.Place
import app.filters.presentation.SubFilterPresentation
import app.map.MapProjectionChange

/**
 * This is a plain interface, not a sealed one, so a when over events needs an else branch, and
 * types declared elsewhere can also implement it.
 */
interface ExploreEvent {
    object MapReady : ExploreEvent

    object Refresh : ExploreEvent

    object Dismiss : ExploreEvent

    class PoiSelected(
        val poi: MapItem,
    ) : ExploreEvent

    class PlaceSelected(
        val place: Place,
    ) : ExploreEvent

    object ClearSearch : ExploreEvent

    class FilterSelected(
        val filter: MapFilter,
    ) : ExploreEvent

    class SubFilterSelected(
        val subFilter: SubFilterPresentation,
    ) : ExploreEvent

    object ShowAllFilters : ExploreEvent

    object OrderResultsRequest : ExploreEvent

    object MyLocationRequest : ExploreEvent

    /**
     * Carries every projection change as it is; the event itself does not filter user-made changes
     * from other ones.
     */
    class MapChanged(
        val change: MapProjectionChange,
    ) : ExploreEvent

    object SearchOpened : ExploreEvent

    object SearchClosed : ExploreEvent

    object RetryRequest : ExploreEvent

    object ClearFilters : ExploreEvent

    object ResetFilters : ExploreEvent

    object NextPage : ExploreEvent

    object ApplyEditingFilter : ExploreEvent

    object CloseEditingFilter : ExploreEvent

    object BackClicked : ExploreEvent

    object ListViewed : ExploreEvent
}
