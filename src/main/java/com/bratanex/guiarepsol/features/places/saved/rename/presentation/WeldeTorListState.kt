package com.bratanex.guiarepsol.features.places.saved.rename.presentation

import app.presentation.UiState

/** The name being edited (null until loaded or typed), whether it may be saved, and the rename running. */
data class WeldeTorListState(
    val name: String? = null,
    val isSaveEnabled: Boolean = false,
    val isLoading: Boolean = false,
) : UiState
