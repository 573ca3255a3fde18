/*
 * Four one-shot effects of the register screen: ToConfirmation carries the mail confirmation
 * arguments and OpenUrl the URL to open, while ToMain and ToPassRecovery carry nothing.
 */
package com.bratanex.guiarepsol.features.auth.register.form.presentation

import app.presentation.UiEffect
import com.bratanex.guiarepsol.features.auth.register.confirmation.presentation.ConfirmationMailArgs

/** Where the register screen goes next. */
sealed interface RegisterNavigation : UiEffect {
    class ToConfirmation(val args: ConfirmationMailArgs) : RegisterNavigation
    object ToMain : RegisterNavigation
    object ToPassRecovery : RegisterNavigation
    class OpenUrl(val url: String) : RegisterNavigation
}
