/*
 * Drives the personal-data screen. load fetches the profile, keeps it in profileInfo and rebuilds
 * the displayed state. onIntent applies name edits to both the state and profileInfo, so a save
 * sends the edited copy. Back and Done only emit navigation effects. Until a load succeeds,
 * profileInfo is null, so SaveClicked does nothing.
 */
package com.bratanex.guiarepsol.features.profile.personaldata.presentation

import androidx.lifecycle.viewModelScope
import app.analytics.events.ChangePasswordEvent
import app.analytics.events.SavePersonalDataEvent
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.personaldata.PersonalDataPresentation
import app.personaldata.PersonalDataState
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.alert
import app.repository.NotificationRepository
import app.route.usecase.GetProfileInfoUseCase
import app.route.usecase.RouteRepositoryHolder
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.domain.extensions.collectFold
import kotlinx.coroutines.launch
import location.PendingIntentRequest
import profile.ProfileInfo

class PersonalDataViewModel(
    private val getProfileInfoUseCase: GetProfileInfoUseCase,
    private val setProfileInfoUseCase: PendingIntentRequest,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator
) : BaseViewModel<PersonalDataState, PersonalDataIntent, PersonalDataEffect>(dispatchers, errorBuilder, tracker) {

    /**
     * Last loaded profile with the user's edits applied; null until load succeeds.
     */
    private var profileInfo: ProfileInfo? = null

    private val uiState = PersonalDataState()

    /**
     * Returns the same instance on every call, built from PersonalDataState defaults.
     */
    override fun initialState(): PersonalDataState = uiState

    fun load() {
        reduceState { copy(isLoading = true) }
        viewModelScope.launch {
            (getProfileInfoUseCase as RouteRepositoryHolder).repository.observeFavorites(false).collectFold(
                onRight = { info ->
                    profileInfo = info
                    reduceState {
                        // Builds a new state instead of copying the old one, so edits typed before
                        // the data arrived are lost and save stays disabled until the next edit.
                        PersonalDataState(
                            isLoading = false,
                            isSaveEnabled = false,
                            personalData = PersonalDataPresentation(
                                firstName = info.firstName,
                                lastName = info.lastName,
                                email = info.email
                            )
                        )
                    }
                },
                onLeft = { error ->
                    reduceState { copy(isLoading = false) }
                    //TODO rework ERROR
                    sendAlert(errorBuilder.alert(error))
                }
            )
        }
    }

    fun onIntent(intent: PersonalDataIntent) {
        when (intent) {
            is PersonalDataIntent.BackClicked -> {
                // Back records ChangePasswordEvent and then emits NavigateToPassRecovery for the
                // view to handle.
                tracker.setState(ChangePasswordEvent.INSTANCE)
                sendAction(PersonalDataEffect.NavigateToPassRecovery)
            }
            is PersonalDataIntent.SaveClicked -> {
                profileInfo?.let { info ->
                    tracker.setState(SavePersonalDataEvent.INSTANCE)
                    // Loading is shown and save is disabled before the coroutine starts, so the
                    // screen shows the pending request at once.
                    reduceState { copy(isLoading = true, isSaveEnabled = false) }
                    viewModelScope.launch {
                        // Sends the info captured when save was tapped; edits made after the tap
                        // do not change this request.
                        val result = (setProfileInfoUseCase.pendingIntent as NotificationRepository).removeFavorite(info)
                        // Only a failed save changes the state; success keeps the loading state
                        if (result is Left<*>) {
                            // Re-enabling save lets the user retry, because the edits are still
                            // held in both the state and profileInfo.
                            reduceState { copy(isLoading = false, isSaveEnabled = true) }
                            //TODO rework ERROR
                            sendAlert(errorBuilder.alert(result.error))
                        }
                    }
                }
            }
            is PersonalDataIntent.DoneClicked -> {
                // Done only emits NavigateToUnsubscribe; it neither saves nor tracks an event.
                sendAction(PersonalDataEffect.NavigateToUnsubscribe)
            }
            is PersonalDataIntent.NameChanged -> {
                // Any edit enables save, even one that restores the loaded value; a null
                // personalData stays null.
                reduceState {
                    copy(
                        isSaveEnabled = true,
                        personalData = personalData?.copy(
                            firstName = intent.value
                        )
                    )
                }
                // Keeps the edit for SaveClicked. For example, typing Ana makes the next save send
                // firstName Ana.
                profileInfo = profileInfo?.copy(firstName = intent.value)
            }
            is PersonalDataIntent.LastNameChanged -> {
                reduceState {
                    copy(
                        isSaveEnabled = true,
                        personalData = personalData?.copy(
                            lastName = intent.value
                        )
                    )
                }
                // Works like the first-name case, but for lastName.
                profileInfo = profileInfo?.copy(lastName = intent.value)
            }
        }
    }

}
