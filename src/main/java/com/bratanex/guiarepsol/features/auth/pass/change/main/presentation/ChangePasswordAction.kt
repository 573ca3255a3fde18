package com.bratanex.guiarepsol.features.auth.pass.change.main.presentation

import app.presentation.UiEffect

/** Actions of the change-password screen. */
sealed interface ChangePasswordAction : UiEffect {
    object NavigateToConfirmation : ChangePasswordAction
}
