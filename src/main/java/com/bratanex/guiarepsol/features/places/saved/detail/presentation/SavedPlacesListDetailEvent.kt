/*
 * User inputs from the saved list detail screen: taps on a place, share, options and save, a
 * marker picked on the map or the pick cleared, and back.
 */
package com.bratanex.guiarepsol.features.places.saved.detail.presentation

import app.presentation.Place
import com.bratanex.guiarepsol.base.ui.compose.map.MapItem

sealed interface SavedPlacesListDetailEvent {
    class PlaceClicked(val place: Place) : SavedPlacesListDetailEvent

    object ShareClicked : SavedPlacesListDetailEvent

    object OptionsClicked : SavedPlacesListDetailEvent

    object SaveSharedClicked : SavedPlacesListDetailEvent

    /**
     * PoiSelected carries the tapped map item, while SelectionCleared has no payload.
     */
    class PoiSelected(val item: MapItem) : SavedPlacesListDetailEvent

    object SelectionCleared : SavedPlacesListDetailEvent

    object BackClicked : SavedPlacesListDetailEvent
}
