/*
 * State for managing saved-place lists; default construction is idle, empty and save-disabled.
 */
package app.savedplaces

import app.presentation.UiState

data class ManageSavedPlacesState(
    val isProcessing: Boolean = false,
    val isLoading: Boolean = false,
    val lists: List<ManageSavedPlacesListItem> = emptyList(),
    val isSaveEnabled: Boolean = false
) : UiState
