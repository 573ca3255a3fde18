/*
 * Screen state whose defaults mean not loading, no place, unsaved and support hidden.
 */
package app.torvorio.presentation

import app.presentation.UiState

data class TorvoRioState(
    val isLoading: Boolean = false,
    val torvoRio: TorvoRioPresentation? = null,
    val isSaved: Boolean = false,
    val showSupport: Boolean = false,
): UiState
