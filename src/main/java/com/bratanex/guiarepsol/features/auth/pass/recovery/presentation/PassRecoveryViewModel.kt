/*
 * Runs the password-recovery form. MailChanged stores the typed address and enables recovery
 * whenever it is not blank. Submit validates the address, then either records an error or starts
 * the recovery request. The request runs in viewModelScope, so it is cancelled if the view model
 * is cleared, and its outcome reaches the screen as a PassRecoveryAction through sendAction.
 */
package com.bratanex.guiarepsol.features.auth.pass.recovery.presentation

import androidx.lifecycle.viewModelScope

import app.analytics.events.ForgetPasswordEmailEvent
import app.auth.passrecovery.PassRecoveryErrors
import app.auth.passrecovery.PassRecoveryResources
import app.auth.passrecovery.PassRecoveryState
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.StringResolver

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.features.auth.pass.recovery.presentation.PassRecoveryEvent.MailChanged
import com.bratanex.guiarepsol.features.auth.pass.recovery.presentation.PassRecoveryEvent.Submit

import kotlinx.coroutines.launch

import usecases.CreateAccountUseCase

import logic.BooleanArrays.allOf as isFormValid

class PassRecoveryViewModel(
    private val passwordRecovery: CreateAccountUseCase,
    stringsProvider: StringResolver,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator,
) : BaseViewModel<PassRecoveryState, PassRecoveryEvent, PassRecoveryAction>(dispatchers, errorBuilder, tracker) {

    override fun initialState() = PassRecoveryState()
    /**
     * Supplies the mail formatter used for validation and the strings provider used for the error
     * text.
     */
    private val presenter = PassRecoveryResources(stringsProvider)

    fun onEvent(event: PassRecoveryEvent) {
        when (event) {
            is MailChanged -> {
                setState { copy(mail = event.value) }
                // Read after the first setState, so it reflects the new mail: for "" or "  " it is
                // false, and for "a@b" it is true. The format itself is not checked here.
                val isRecoveryEnabled = !currentState().mail.isNullOrBlank()
                setState { copy(isRecoveryEnabled = isRecoveryEnabled) }
            }

            is Submit -> {
                val mail = currentState().mail
                // When mail is null, Submit ends with no state change and no request.
                if (mail != null) {
                    val isMailValid = presenter.formatter.isValid(currentState().mail.orEmpty())
                    val errorMail = presenter.stringsProvider.getString(R.string.email_input_error)
                    // No error is reported once the form passes validation
                    val error = PassRecoveryErrors(if (isMailValid) null else errorMail)
                        .takeUnless { isFormValid(isMailValid) }

                    // With an invalid mail only errors changes and nothing is sent; otherwise the
                    // run block starts the request.
                    error?.let {
                        setState { copy(errors = error) }
                    } ?: run {
                        // Reached only by a submit that passed validation, before the loading
                        // state is set.
                        tracker.setState(ForgetPasswordEmailEvent.INSTANCE)
                        // Turns recovery off and clears earlier errors while the request is in
                        // flight.
                        setState { copy(isLoading = true, isRecoveryEnabled = false, errors = null) }
                        viewModelScope.launch {
                            // Both outcomes reset the same flags before the action is sent:
                            // success gives Success, failure gives Error.
                            when (val response = passwordRecovery.repository.recoverPassword(mail)) {
                                is Right -> {
                                    setState { copy(isLoading = false, isRecoveryEnabled = true) }
                                    PassRecoveryAction.Success
                                }

                                is Left -> {
                                    setState { copy(isLoading = false, isRecoveryEnabled = true) }
                                    PassRecoveryAction.Error
                                }
                            }.let(::sendAction)
                        }
                    }
                }
            }
        }
    }
}
