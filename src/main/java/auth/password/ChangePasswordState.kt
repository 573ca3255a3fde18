/*
 * Immutable UI state of the change-password screen; the defaults describe an idle form with no
 * input, no errors and continue disabled.
 */
package auth.password

import app.presentation.UiState

data class ChangePasswordState(
    val isLoading: Boolean = false,
    val newPassword: NewPassword = NewPassword(),
    val isContinueEnabled: Boolean = false,
    val errors: ChangePasswordErrors = ChangePasswordErrors(),
) : UiState
