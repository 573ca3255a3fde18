/*
 * Drives the preferences screen, whose state starts from the PreferencesState instance in the
 * state field. loadProfile sets loading, collects the profile from the repository flow, caches it
 * in profileInfo and rebuilds the state with the newsletter, push and legal URL settings; on a
 * Left it clears loading and sends an alert. onEvent updates the cached profile and the state for
 * each toggle, then launches a save of the whole updated profile. Toggles only take effect after a
 * profile has loaded, and the legal-conditions click only takes effect once the state holds a
 * legal URL.
 */
package com.bratanex.guiarepsol.features.profile.preferences.presentation

import androidx.lifecycle.viewModelScope
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.domain.extensions.collectFold
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.launch
import app.location.LocationAndFlagsDelegate
import preferences.PreferenceSettings
import preferences.PreferencesState
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.alert
import profile.ProfileInfo
import app.repository.NotificationRepository as ProfileRepository
import app.route.usecase.GetProfileInfoUseCase
import app.route.usecase.RouteRepositoryHolder as GetProfileInfoUseCaseImpl

class PreferencesViewModel(
    private val getProfileInfoUseCase: GetProfileInfoUseCase,
    private val setProfilePreferencesUseCase: LocationAndFlagsDelegate,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator
) : BaseViewModel<PreferencesState, PreferencesEvent, PreferencesAction>(dispatchers, errorBuilder, tracker) {

    private val state = PreferencesState()
    /**
     * Null until the first successful emission; every later emission replaces it, overwriting any
     * toggle changes cached so far.
     */
    private var profileInfo: ProfileInfo? = null

    override fun initialState(): PreferencesState = state

    fun loadProfile() {
        // Set before launching, so the screen shows loading until the flow's first result arrives.
        reduceState { copy(loading = true) }
        viewModelScope.launch {
            (getProfileInfoUseCase as GetProfileInfoUseCaseImpl).repository.observeFavorites(false).collectFold(
                onRight = { profile ->
                    profileInfo = profile
                    reduceState {
                        // Built new instead of copied, so any state field not passed here takes
                        // its default value.
                        PreferencesState(
                            loading = false,
                            preferenceSettings = PreferenceSettings(
                                legalConditionsUrl = profile.legalConditionsUrl,
                                pushNotifications = profile.pushNotifications,
                                newsletter = profile.newsletter
                            )
                        )
                    }
                },
                onLeft = { error ->
                    reduceState { copy(loading = false) }
                    sendAlert(errorBuilder.alert(error))
                }
            )
        }
    }

    /**
     * @param event Evento que llega desde la UI.
     */
    fun onEvent(event: PreferencesEvent) {
        when (event) {
            is PreferencesEvent.NewsletterChanged -> {
                val enabled = event.enabled
                // Without a loaded profile the event is dropped: no state change and no save.
                val profile = profileInfo ?: return
                // Kept as the profile to send next, so a second change made before this one is
                // saved keeps it.
                val updatedProfile = profile.copy(newsletter = enabled)
                profileInfo = updatedProfile

                reduceState {
                    // If the settings were never loaded this stays null, so the screen does not
                    // change.
                    copy(preferenceSettings = preferenceSettings?.copy(newsletter = enabled))
                }

                // The state has already changed before this save runs, and the save's outcome is
                // not read here.
                viewModelScope.launch {
                    (setProfilePreferencesUseCase.delegate as ProfileRepository).addFavorite(updatedProfile)
                }
            }

            is PreferencesEvent.PushNotificationsChanged -> {
                val enabled = event.enabled
                val profile = profileInfo ?: return
                // Built from the latest cached profile, so an earlier newsletter change is carried
                // into this save too.
                val updatedProfile = profile.copy(pushNotifications = enabled)
                profileInfo = updatedProfile

                reduceState {
                    copy(preferenceSettings = preferenceSettings?.copy(pushNotifications = enabled))
                }

                viewModelScope.launch {
                    (setProfilePreferencesUseCase.delegate as ProfileRepository).addFavorite(updatedProfile)
                }
            }

            is PreferencesEvent.LegalConditionsClicked -> {
                val url =
                    currentState().preferenceSettings?.legalConditionsUrl
                if (url != null) {
                    sendAction(PreferencesAction.OpenUrl(url = url))
                }
            }
        }
    }
}
