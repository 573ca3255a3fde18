/*
 * Holds the unsubscribe screen's state and turns each UnsubscribeAction into a state change or a
 * request. The three reason actions each copy one field of the nested reasons through reduceState
 * and keep the other fields as they were. A click reads the current reasons, sets isLoading, and
 * launches a coroutine in viewModelScope that passes them to UnsubscribeProfileUseCase. The Left
 * or Right result clears isLoading, then either shows an alert or emits GoToConfirmation.
 */
package com.bratanex.guiarepsol.features.profile.unsubscribe.main.presentation

import androidx.lifecycle.viewModelScope
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import kotlinx.coroutines.launch
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.alert
import profile.UnsubscribeProfileInfo
import unsubscribe.UnsubscribeState
import app.route.usecase.UnsubscribeProfileUseCase

class UnsubscribeViewModel(
    private val unsubscribeProfile: UnsubscribeProfileUseCase,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator
) : BaseViewModel<UnsubscribeState, UnsubscribeAction, UnsubscribeEvent>(dispatchers, errorBuilder, tracker) {

    /**
     * Default-constructed state, handed to the base class through initialState.
     */
    private val state = UnsubscribeState()

    override fun initialState(): UnsubscribeState = state

    fun onEvent(action: UnsubscribeAction){
        when(action){
            is UnsubscribeAction.OnOtherReasonChanged -> {
               // Inside reduceState the receiver is the current state, and this local val shadows
               // the class field of the same name, so the copy builds on the latest reasons rather
               // than on the initial state.
               reduceState { val state = this
                   state.copy(
                       reasons = state.reasons.copy(
                           otherReasonUnsubscribe = action.value
                       )
                   )
               }
            }

            is UnsubscribeAction.OnEmailReasonChanged -> {
                reduceState { val state = this
                    state.copy(
                        reasons = state.reasons.copy(
                            tooManyEmailsChecked = action.value
                        )
                    )
                }
            }

            is UnsubscribeAction.OnNotLikeServiceChanged -> {
                reduceState { val state = this
                    state.copy(
                        reasons = state.reasons.copy(
                            notInterestInContentChecked = action.value
                        )
                    )
                }
            }

            is UnsubscribeAction.OnUnsubscribeClick -> {
                // The snapshot is read before the loading update, and only its reasons are used
                // afterwards, so setting isLoading does not change what gets sent.
                val currentState = currentState()
                reduceState { copy(isLoading = true) }
                val reasons = currentState.reasons
                viewModelScope.launch {
                    // orEmpty passes a null other-reason text as an empty string.
                    val info = UnsubscribeProfileInfo(
                        reasons.tooManyEmailsChecked,
                        reasons.notInterestInContentChecked,
                        reasons.otherReasonUnsubscribe.orEmpty()
                    )

                    when(val response = unsubscribeProfile(info)){
                        is Left -> {
                            reduceState { copy(isLoading = false) }
                            // errorBuilder here is the base class member, because a plain
                            // constructor parameter cannot be read inside a method.
                            val error = errorBuilder.alert(response.error)
                            sendAlert(error)
                        }
                        is Right -> {
                            reduceState { copy(isLoading = false) }
                            sendAction(UnsubscribeEvent.GoToConfirmation)
                        }
                    }
                }
            }
        }
    }

}
