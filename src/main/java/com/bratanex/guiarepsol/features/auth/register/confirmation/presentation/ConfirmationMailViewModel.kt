/*
 * Backs the post-registration mail-confirmation screen. The state starts with a null mail, and
 * load() fills it from ConfirmationMailArgs. resendEmail() sends the args' regToken to the
 * repository, and its outcome reaches the UI only as an alert, not as state.
 */
package com.bratanex.guiarepsol.features.auth.register.confirmation.presentation

import androidx.lifecycle.viewModelScope

import app.analytics.events.ResendEmailEvent
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.SimpleMessage
import app.presentation.StringResolver
import app.presentation.alert

import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.R

import confirmation.ConfirmationMailState

import usecases.GetRegisterInfoUseCase

import kotlinx.coroutines.launch

class ConfirmationMailViewModel(
    private val args: ConfirmationMailArgs,
    private val resendEmailUseCase: GetRegisterInfoUseCase,
    private val stringsProvider: StringResolver,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator,
) : BaseViewModel<ConfirmationMailState, Nothing, Nothing>(dispatchers, errorBuilder, tracker) {
    private val initialMailState =
        ConfirmationMailState(
            mail = null,
        )

    override fun initialState(): ConfirmationMailState = initialMailState

    /**
     * Until this runs the state's mail stays null.
     */
    fun load() {
        setState {
            ConfirmationMailState(mail = args.mail)
        }
    }

    /**
     * Each call launches its own coroutine, so repeated taps send repeated requests. The event
     * goes to tracker before the request starts.
     */
    fun resendEmail() {
        viewModelScope.launch {
            tracker.setState(ResendEmailEvent.INSTANCE)
            val result = resendEmailUseCase.repository.resendEmail(args.regToken)
            // Right shows the localised success text, and Left is turned into an alert by
            // errorBuilder.
            sendAlert(
                when (result) {
                    is Right -> SimpleMessage(stringsProvider.getString(R.string.resend_confirmation_success_message))
                    is Left -> errorBuilder.alert(result.error)
                },
            )
        }
    }
}
