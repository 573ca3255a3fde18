package com.bratanex.guiarepsol.features.auth.pass.recovery.presentation

import app.presentation.UiEffect

/** The result of a password recovery request: the mail was sent, or it failed. */
sealed interface PassRecoveryAction : UiEffect {
    object Success : PassRecoveryAction
    object Error : PassRecoveryAction
}
