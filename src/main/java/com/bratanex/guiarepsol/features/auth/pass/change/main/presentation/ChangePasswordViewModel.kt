/*
 * Drives the change-password screen. Each field event updates the held NewPassword and recomputes
 * whether Continue is enabled. Continue marks loading and fetches settings for a password regex
 * and its error message. It then checks the password against that regex and against the
 * confirmation. It either shows field errors or submits the password with the token from
 * ChangePasswordArguments. Success emits a navigation action, and a failed fetch or submit becomes
 * an alert.
 */
package com.bratanex.guiarepsol.features.auth.pass.change.main.presentation

import androidx.lifecycle.viewModelScope
import app.analytics.events.ForgetPasswordChangeEvent
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.PatternHolder
import app.presentation.StringResolver
import app.presentation.alert
import app.repository.AccountRepository
import app.repository.SettingsRepository
import config.AppConfigHolder
import auth.password.ChangePasswordErrors
import auth.password.ChangePasswordState
import auth.password.NewPassword
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.features.auth.pass.change.main.presentation.ChangePasswordEvent.ConfirmPasswordChanged
import com.bratanex.guiarepsol.features.auth.pass.change.main.presentation.ChangePasswordEvent.Continue
import com.bratanex.guiarepsol.features.auth.pass.change.main.presentation.ChangePasswordEvent.PasswordChanged
import extensions.bothTrue
import app.common.orFalse
import kotlinx.coroutines.launch
import location.PendingIntentRequest
import java.util.regex.Pattern

class ChangePasswordViewModel(
    private val getAppConfig: AppConfigHolder,
    private val changePassword: PendingIntentRequest,
    tracker: Navigator,
    errorBuilder: ErrorFactory,
    private val stringsProvider: StringResolver,
    dispatchers: DispatcherProvider,
    private val arguments: ChangePasswordArguments,
) : BaseViewModel<ChangePasswordState, ChangePasswordEvent, ChangePasswordAction>(dispatchers, errorBuilder, tracker) {

    private val state = ChangePasswordState()
    /**
     * Both fields start null. Each field event replaces one field and keeps the other, so the
     * latest text of both is always held here.
     */
    private var inputs = NewPassword(null, null)


    override fun initialState() = state

    fun onEvent(action: ChangePasswordEvent) {
        when (action) {
            is PasswordChanged -> {
                inputs = NewPassword(password = action.value, confirmation = inputs.confirmation)
                checkInputs(newPassword = inputs)
            }

            is ConfirmPasswordChanged -> {
                inputs = NewPassword(password = inputs.password, confirmation = action.value)
                checkInputs(newPassword = inputs)
            }

            is Continue -> {
                viewModelScope.launch {
                    // Every exit path below clears isLoading again: the failed settings fetch, the
                    // validation return and both result branches.
                    reduceState { copy(isLoading = true) }

                    // Settings are fetched again on every Continue, so the current password rule
                    // is the one applied.
                    val settings = (getAppConfig.repository as SettingsRepository).fetchSettings()
                    // A failed fetch leaves no password rule to check against, so it is shown.
                    if (settings is Left) {
                        reduceState { copy(isLoading = false) }
                        sendAlert(errorBuilder.alert(settings.error))
                        return@launch
                    }
                    // Past the Left check settings should hold a value, but the config or its
                    // password block may still be null.
                    val config = settings.getOrNull()
                    // The regex is compiled on each submit. A null regex leaves passwordValidator
                    // null, which then fails validation.
                    val passwordValidator = config?.password?.regex?.let {
                        PatternHolder(Pattern.compile(it))
                    }
                    val password = inputs.password
                    // A missing password never matches; a missing pattern counts as invalid
                    val isPasswordValid = passwordValidator?.let { validator ->
                        password?.let { validator.pattern.matcher(it).matches() } ?: false
                    }.orFalse()
                    // Example: "abc" and "abc" match. Two nulls also compare equal, but a null
                    // password has already failed the regex check.
                    val isConfirmationValid = password == inputs.confirmation

                    // Each message is kept only for its own failing check. The whole object
                    // becomes null when bothTrue holds, so a valid, matching pair gives errors =
                    // null.
                    val errors = ChangePasswordErrors(
                        passwordError = (config?.password?.errorMessage.takeIf { !isPasswordValid }),
                        passwordConfirmationError = stringsProvider.getString(
                            R.string.confirm_password_input_error
                        ).takeIf { !isConfirmationValid },
                    ).takeIf { !isPasswordValid.bothTrue(isConfirmationValid) }

                    // Field errors stop the flow before tracking and the network call, and loading
                    // is cleared in the same update.
                    errors?.let {
                        reduceState { copy(errors = errors, isLoading = false) }
                        return@launch
                    }

                    // Tracked only once local validation passes, just before the request.
                    tracker.setState(ForgetPasswordChangeEvent.INSTANCE)

                    // Validation has already rejected a null password, so orEmpty here only
                    // satisfies the non-null parameter.
                    val result = (changePassword.pendingIntent as AccountRepository).changePassword(
                        inputs.password.orEmpty(),
                        arguments.token
                    )
                    when (result) {
                        is Right -> {
                            reduceState { copy(isLoading = false) }
                            sendAction(ChangePasswordAction.NavigateToConfirmation)
                        }

                        is Left -> {
                            reduceState { copy(isLoading = false) }
                            sendAlert(errorBuilder.alert(result.error))
                        }
                    }
                }
            }
        }
    }

    /**
     * Only gates the Continue button: both fields need non-blank text, and regex and matching
     * checks wait for Continue. Example: "a" with confirmation " " keeps Continue disabled.
     */
    private fun checkInputs(newPassword: NewPassword) {
        val isPasswordFilled = newPassword.password.orEmpty().isNotBlank()
        val isConfirmPasswordFilled = newPassword.confirmation.orEmpty().isNotBlank()

        reduceState {
            copy(
                newPassword = newPassword,
                isContinueEnabled = isPasswordFilled.bothTrue(isConfirmPasswordFilled)
            )
        }
    }
}
