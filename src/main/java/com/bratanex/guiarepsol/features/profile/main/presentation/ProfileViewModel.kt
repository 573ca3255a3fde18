package com.bratanex.guiarepsol.features.profile.main.presentation

import androidx.lifecycle.viewModelScope
import app.analytics.events.LogoutEvent
import app.analytics.events.PersonalDataAltEvent
import app.analytics.events.PersonalDataEvent
import appinfo.AppInfoProvider
import auth.LogoutUseCase
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.domain.extensions.collectFold
import app.dispatch.DispatcherProvider
import app.dispatch.Right
import core.ExceptionHandler
import core.NavigationTracker
import core.StringsProvider
import kotlinx.coroutines.launch
import app.route.usecase.GetProfileInfoUseCase
import profileui.ProfileInfo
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
) : BaseViewModel<ProfileState, ProfileEffect>(dispatchers, errorBuilder, tracker) {

    private val uiState: ProfileState = ProfileState()

    fun onEvent(action: ProfileAction) {
        when (action) {
            ProfileAction.PersonalDataClick -> {
                tracker.trackEvent(PersonalDataEvent)
                sendEffect(ProfileEffect.NavigateToPersonalData)
            }

            ProfileAction.PreferencesClick -> {
                tracker.trackEvent(PersonalDataAltEvent)
                sendEffect(ProfileEffect.NavigateToPreferences)
            }

            // Help tracks LogoutEvent and logs out. The user id is cleared and the main activity
            // opened only when logout returns Right; any other result does nothing.
            ProfileAction.HelpClick -> {
                tracker.trackEvent(LogoutEvent)
                viewModelScope.launch {
                    val result = logoutUseCase()
                    if (result is Right) {
                        tracker.setUserId(null)
                        sendEffect(ProfileEffect.OpenMainActivity)
                    }
                }
            }
        }
    }
    
    /**
     * Always returns the same initial instance held in uiState.
     */
    override fun getState(): ProfileState = uiState

    fun loadProfile() {
        // Loading is set before the launch, and both the success and failure branches reset it to
        // false.
        setState { copy(isLoading = true) }
        viewModelScope.launch {
            getProfileInfoUseCase(isRefresh = false).collectFold(
                onSuccess = { profile ->
                    val versionName = stringsProvider
                        .getString(R.string.profile_version_number, appInfoProvider.getVersionName())
                    setState {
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
                onFailure = { error ->
                    setState { copy(isLoading = false) }
                    sendAlert(errorBuilder.createError(error))
                },
            )
        }
    }
}
