/*
 * Lists every event the route detail screen can send: commands with no arguments are singleton
 * objects, and classes carry a place, a loading flag, a map change, a filter option, a map item or
 * a filter.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.filters.presentation.SubFilterPresentation
import app.map.MapProjectionChange
import app.presentation.Place as PlaceUiModel
import com.bratanex.guiarepsol.base.ui.compose.map.MapItem
import com.bratanex.guiarepsol.features.explore.main.presentation.MapFilter

sealed interface RouteDetailAction {
    object Back : RouteDetailAction

    object Close : RouteDetailAction

    object Refresh : RouteDetailAction

    object Retry : RouteDetailAction

    object ClearFilters : RouteDetailAction

    object SearchArea : RouteDetailAction

    object Start : RouteDetailAction

    object Stop : RouteDetailAction

    object Save : RouteDetailAction

    object Share : RouteDetailAction

    /**
     * These payload classes are not data classes, so two instances with the same argument are
     * unequal, unlike the objects, which each have one instance.
     */
    class PlaceSelected(val place: PlaceUiModel) : RouteDetailAction

    class SetLoading(val place: PlaceUiModel, val isLoading: Boolean) : RouteDetailAction

    /**
     * The change's userChanged flag is what DebounceIf and the user-changed filters test.
     */
    class MapMoved(val change: MapProjectionChange) : RouteDetailAction

    class OptionSelected(val option: SubFilterPresentation) : RouteDetailAction

    object Dismiss : RouteDetailAction

    class PlaceOpened(val place: PlaceUiModel) : RouteDetailAction

    class PoiClicked(val poi: MapItem) : RouteDetailAction

    class FilterChanged(val filter: MapFilter) : RouteDetailAction

    object EditRoute : RouteDetailAction

    object OpenInMaps : RouteDetailAction
}
