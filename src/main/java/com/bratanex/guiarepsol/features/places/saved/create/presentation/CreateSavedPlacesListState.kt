package com.bratanex.guiarepsol.features.places.saved.create.presentation

import app.presentation.UiState

/** The name typed so far (null before the first edit), whether it is not blank, and the request running. */
data class CreateSavedPlacesListState(
    val listName: String? = null,
    val isNameValid: Boolean = false,
    val isLoading: Boolean = false,
) : UiState
