/*
 * Holds the immutable screen state for route detail, with defaults for an empty, not-loading
 * screen; it also serves as a ToggleBuilder whose toggle sets location permission.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.filters.presentation.FilterItemPresentation
import app.map.MapState
import app.presentation.ToggleBuilder
import com.bratanex.guiarepsol.features.explore.main.presentation.MapFilter
import route.model.RouteSummaryPresentation

data class RouteDetailState(
    val isLoading: Boolean = false,
    val map: MapState = MapState(false, null, emptyList(), null, null),
    val filters: List<MapFilter> = emptyList(),
    val summary: RouteSummaryPresentation? = null,
    val isSavedEnabled: Boolean = false,
    val selectedPlace: SelectedPlace = SelectedPlace.Dismissed,
    val editingSearchArea: FilterItemPresentation.SelectablePresentation? = null,
    val isLocationPermissionGranted: Boolean = false,
) : ToggleBuilder {
    /**
     * Returns a copy with only isLocationPermissionGranted replaced; the receiver is unchanged and
     * every other field is kept.
     */
    override fun setEnabled(flag: Boolean): ToggleBuilder = copy(
        isLocationPermissionGranted = flag
    )
}
