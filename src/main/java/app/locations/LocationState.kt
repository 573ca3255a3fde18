package app.locations

import app.presentation.UiState

/** The discover area picker's state: loading flag and the areas to choose from. */
data class LocationState(
    val loading: Boolean = false,
    val locations: List<LocationItem> = emptyList()
) : UiState
