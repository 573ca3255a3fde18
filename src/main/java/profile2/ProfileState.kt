/*
 * Profile screen UI state; defaults mean not loading, nothing loaded.
 */
package profile2

import app.presentation.UiState

data class ProfileState(
    val isLoading: Boolean = false,
    val profileInfo: ProfileInfoPresentation? = null,
    val versionName: String? = null
) : UiState
