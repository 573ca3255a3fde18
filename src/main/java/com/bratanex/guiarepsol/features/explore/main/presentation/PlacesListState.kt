/*
 * The places list's phases: nothing found, loading, idle, or a loaded list.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import app.presentation.Place

sealed interface PlacesListState {
    object Empty: PlacesListState
    object Loading: PlacesListState
    object Idle: PlacesListState
    /**
     * places holds the pages loaded so far, in order.
     */
    data class Results(
        val totalPlaces: Int,
        val places: List<Place>,
        val isLoadingNewPage: Boolean,
        val expandOnShow: Boolean,
    ): PlacesListState
}
