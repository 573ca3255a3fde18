/*
 * Runs the profile screen. loadProfile sets a loading flag, then collects the profile use case. On
 * success it fills the state with initials, the full name, the email and a formatted version
 * string; on failure it clears loading and shows an alert. onEvent records an analytics event for
 * each click and then sends a one-shot effect, and HelpClick sends its effect only after logout
 * succeeds.
 */
package com.bratanex.guiarepsol.features.profile.main.presentation

import androidx.lifecycle.viewModelScope
import app.analytics.events.LogoutEvent
import app.analytics.events.PersonalDataAltEvent
import app.analytics.events.PersonalDataEvent
import app.repository.AppInfo as AppInfoProvider
import auth.LogoutUseCase
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.domain.extensions.collectFold
import app.dispatch.DispatcherProvider
import app.dispatch.Right
import app.presentation.ErrorFactory as ExceptionHandler
import app.presentation.Navigator as NavigationTracker
import app.presentation.StringResolver as StringsProvider
import app.presentation.alert
import kotlinx.coroutines.launch
import app.route.usecase.GetProfileInfoUseCase
import profile2.ProfileInfoPresentation as ProfileInfo
import profile2.ProfileState

internal class ProfileViewModel(
    private val logoutUseCase: LogoutUseCase,
    private val getProfileInfoUseCase: GetProfileInfoUseCase,
    private val appInfoProvider: AppInfoProvider,
    private val stringsProvider: StringsProvider,
    /* base */
    dispatchers: DispatcherProvider,
    errorBuilder: ExceptionHandler,
    tracker: NavigationTracker,
) : BaseViewModel<ProfileState, ProfileAction, ProfileEffect>(dispatchers, errorBuilder, tracker) {

    /**
     * This is the starting state only. setState works on copies, so this field keeps its initial
     * values.
     */
    private val uiState: ProfileState = ProfileState()

    /**
     * Every branch records its tracker event before sending its effect or starting logout.
     */
    fun onEvent(action: ProfileAction) {
        when (action) {
            ProfileAction.PersonalDataClick -> {
                tracker.setState(PersonalDataEvent.INSTANCE)
                sendAction(ProfileEffect.NavigateToPersonalData)
            }

            ProfileAction.PreferencesClick -> {
                tracker.setState(PersonalDataAltEvent.INSTANCE)
                sendAction(ProfileEffect.NavigateToPreferences)
            }

            // Help tracks LogoutEvent and logs out. The main activity is opened only when logout
            // returns Right; any other result does nothing.
            ProfileAction.HelpClick -> {
                tracker.setState(LogoutEvent.INSTANCE)
                viewModelScope.launch {
                    val result = logoutUseCase()
                    if (result is Right<*>) {
                        sendAction(ProfileEffect.OpenMainActivity)
                    }
                }
            }
        }
    }
    
    /**
     * The base class takes its starting state from here, so the screen opens with the default
     * ProfileState until loadProfile runs.
     */
    override fun initialState(): ProfileState = uiState

    fun loadProfile() {
        // Loading is set before the coroutine starts, so the screen shows it at once, even before
        // the first result arrives.
        setState { copy(isLoading = true) }
        viewModelScope.launch {
            getProfileInfoUseCase(isRefresh = false).collectFold(
                onRight = { profile ->
                    val versionName = stringsProvider
                        .getString(R.string.profile_version_number, appInfoProvider.getVersionName())
                    setState {
                        // Blank name parts are dropped first, so FirstInitialMapper never calls
                        // first() on an empty string. For example, " ana " and "lopez" give "A" +
                        // "L" = "AL". If both parts are blank, takeIf yields null initials. With
                        // limit 2 and an empty truncated string, at most two letters are kept.
                        copy(
                            isLoading = false,
                            profileInfo = ProfileInfo(
                                initials = listOf(profile.firstName, profile.lastName)
                                    .filterNot { fullName -> fullName.isBlank() }
                                    .takeIf { list -> list.isNotEmpty() }
                                    ?.joinToString(
                                        separator = "",
                                        limit = 2,
                                        truncated = "",
                                        transform = FirstInitialMapper,
                                    ),
                                name = "${profile.firstName} ${profile.lastName}",
                                email = profile.email,
                            ),
                            versionName = versionName,
                        )
                    }
                },
                onLeft = { error ->
                    setState { copy(isLoading = false) }
                    sendAlert(errorBuilder.alert(error))
                },
            )
        }
    }
}
