/*
 * The user inputs the change-password view model handles: the new text of each field, or a request
 * to submit.
 */
package com.bratanex.guiarepsol.features.auth.pass.change.main.presentation

sealed interface ChangePasswordEvent {
    class PasswordChanged(val value:  String): ChangePasswordEvent
    class ConfirmPasswordChanged(val value:  String): ChangePasswordEvent
    object Continue : ChangePasswordEvent
}
