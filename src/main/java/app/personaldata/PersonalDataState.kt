/*
 * UI state whose flags default to false and whose personal data defaults to null.
 */
package app.personaldata

import app.presentation.UiState

data class PersonalDataState(
    val isLoading: Boolean = false,
    val isSaveEnabled: Boolean = false,
    val personalData: PersonalDataPresentation? = null
): UiState
