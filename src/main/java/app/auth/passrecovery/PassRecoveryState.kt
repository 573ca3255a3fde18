/*
 * Recovery screen state; defaults mean no mail, not loading, recovery disabled, no errors.
 */
package app.auth.passrecovery

import app.presentation.UiState

data class PassRecoveryState(
    val mail: String? = null,
    val isLoading: Boolean = false,
    val isRecoveryEnabled: Boolean = false,
    val errors: PassRecoveryErrors? = null
) : UiState
