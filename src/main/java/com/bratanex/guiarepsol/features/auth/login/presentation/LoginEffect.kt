/*
 * Three one-shot effects: open password recovery, finish after a successful login, or confirm the
 * mail, which is the only one carrying arguments.
 */
package com.bratanex.guiarepsol.features.auth.login.presentation

import app.presentation.UiEffect
import com.bratanex.guiarepsol.features.auth.register.confirmation.presentation.ConfirmationMailArgs

/** Where the login screen goes next. */
sealed interface LoginEffect : UiEffect {
    object ForgotPassword : LoginEffect
    object LoginSuccess : LoginEffect
    class ConfirmMail(val args: ConfirmationMailArgs) : LoginEffect
}
