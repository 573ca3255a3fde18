package actions

import app.presentation.Place

/**
 * Taps and scrolling in the list of places found.
 */
interface PlacesListActions {
    fun onOrderPlacesBy()

    fun onLoadMorePlaces()

    fun onClickPlace(place: Place)
}
