package com.bratanex.guiarepsol.features.profile.unsubscribe.main.presentation

import androidx.lifecycle.viewModelScope
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import kotlinx.coroutines.launch
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.UiState
import profile.UnsubscribeProfileInfo
import unsubscribe.UnsubscribeState
import app.route.usecase.UnsubscribeProfileUseCase

class UnsubscribeViewModel(
    private val unsubscribeProfile: UnsubscribeProfileUseCase,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator
) : BaseViewModel(dispatchers, errorBuilder, tracker) {

    private val state = UnsubscribeState()

    override fun initialState(): UiState = state

    /**
     * Each reason event replaces one field of reasons through a nested copy, so the other reasons
     * keep their current values.
     */
    fun onEvent(action: UnsubscribeAction){
        when(action){
            is UnsubscribeAction.OnOtherReasonChanged -> {
               reduceState { state ->
                   state.copy(
                       reasons = state.reasons.copy(
                           otherReasonUnsubscribe = action.value
                       )
                   )
               }
            }

            is UnsubscribeAction.OnEmailReasonChanged -> {
                reduceState { state ->
                    state.copy(
                        reasons = state.reasons.copy(
                            tooManyEmailsChecked = action.value
                        )
                    )
                }
            }

            is UnsubscribeAction.OnNotLikeServiceChanged -> {
                reduceState { state ->
                    state.copy(
                        reasons = state.reasons.copy(
                            notInterestInContentChecked = action.value
                        )
                    )
                }
            }

            is UnsubscribeAction.OnUnsubscribeClick -> {
                // Reasons are read from the state before the request starts, so edits made while
                // it runs are not sent.
                val currentState = currentState<UnsubscribeState>()
                reduceState { it.copy(isLoading = true) }
                val reasons = currentState.reasons
                viewModelScope.launch {
                    // A null other-reason is sent as an empty string; the two checkbox flags are
                    // sent unchanged.
                    val info = UnsubscribeProfileInfo(
                        reasons.otherReasonUnsubscribe.orEmpty(),
                        reasons.tooManyEmailsChecked,
                        reasons.notInterestInContentChecked
                    )

                    when(val response = unsubscribeProfile(info)){
                        is Left -> {
                            // Loading is cleared before the alert is shown, so the screen is
                            // usable again after a failure.
                            reduceState { it.copy(isLoading = false) }
                            val error = errorBuilder.createError(response.error)
                            sendAlert(error)
                        }
                        is Right -> {
                            // Loading is also cleared on success, before navigating away.
                            reduceState { it.copy(isLoading = false) }
                            sendAction(UnsubscribeNavigation.Success)
                        }
                    }
                }
            }
        }
    }

}
