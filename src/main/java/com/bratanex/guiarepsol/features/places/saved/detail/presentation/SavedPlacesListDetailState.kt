package com.bratanex.guiarepsol.features.places.saved.detail.presentation

import app.map.MapState
import app.presentation.Place
import app.presentation.UiState

/** The list's name, its number of places and the button under them, as the header shows them. */
interface SavedPlacesHeader {
    val name: String
    val count: Int
    val saveButtonState: SaveButtonState
}

sealed interface SavedPlacesListDetailState : UiState {
    object Idle : SavedPlacesListDetailState

    object Loading : SavedPlacesListDetailState

    data class Empty(
        override val name: String,
        override val count: Int,
        val saveButton: SaveButtonState,
    ) : SavedPlacesListDetailState, SavedPlacesHeader {
        override val saveButtonState: SaveButtonState get() = saveButton
    }

    data class Content(
        val mapState: MapState,
        val places: List<Place>,
        val placeCard: PlaceCardState,
        val listName: String,
        val pagesTotal: Int,
        val saveButton: SaveButtonState,
    ) : SavedPlacesListDetailState, SavedPlacesHeader {
        override val name: String get() = listName
        override val count: Int get() = pagesTotal
        override val saveButtonState: SaveButtonState get() = saveButton
    }
}

/** Save: a list shared with the user, which they may copy; Share: the user's own list. */
sealed interface SaveButtonState {
    data class Save(val enabled: Boolean) : SaveButtonState

    data class Share(val enabled: Boolean) : SaveButtonState
}

/** The card of the place whose marker is selected. */
sealed interface PlaceCardState {
    object Hidden : PlaceCardState

    object Loading : PlaceCardState

    data class Selected(val place: Place) : PlaceCardState
}
