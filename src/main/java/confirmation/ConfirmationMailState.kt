package confirmation

import app.presentation.UiState

/** The mail the confirmation was sent to, null until loaded. */
data class ConfirmationMailState(val mail: String?) : UiState
