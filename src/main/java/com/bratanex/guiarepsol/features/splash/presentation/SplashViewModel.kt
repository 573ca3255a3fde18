/*
 * Decides where the splash screen goes next and reports the result as a SplashAction. load first
 * gets the version update status, and a forced update ends the flow there. Otherwise, if there is
 * a deep link, the user check is passed to the host as the link's onComplete callback, so it runs
 * only when the host calls it. Without a deep link, the check runs at once. The check sends
 * Proceed after registering the push id when the logged-in check returns Right, and RequireLogin
 * for any other result.
 */
package com.bratanex.guiarepsol.features.splash.presentation

import androidx.lifecycle.viewModelScope
import com.bratanex.guiarepsol.domain.usecases.config.GetVersionUpdate
import app.deeplink.DeepLinkTarget
import app.dispatch.DispatcherProvider
import app.dispatch.Right
import app.flags.GmsFlagStore
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.splash.SplashState
import app.navigation.SectionNavigator as IsUserLogged
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.domain.models.configuration.VersionUpdate
import kotlinx.coroutines.launch

class SplashViewModel(
    val deepLink: DeepLinkTarget?,
    private val isUserLogged: IsUserLogged,
    private val getVersionUpdate: GetVersionUpdate,
    private val registerPushId: GmsFlagStore,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator,
) : BaseViewModel<SplashState, Unit, SplashAction>(dispatchers, errorBuilder, tracker) {

    override fun initialState(): SplashState = SplashState

    /**
     * Nothing here runs from the constructor, so the flow starts only when load is called.
     */
    fun load() {
        viewModelScope.launch {
            val version = getVersionUpdate()
            when (version) {
                VersionUpdate.Force -> sendAction(SplashAction.ForceUpdate)
                else -> {
                    if (deepLink != null) {
                        sendAction(SplashAction.OpenDeepLink(deepLink, ::checkUserStatus))
                    } else {
                        checkUserStatus()
                    }
                }
            }
        }
    }

    /**
     * Starts its own coroutine, so it can also be called as a plain callback by the deep link's
     * onComplete.
     */
    private fun checkUserStatus() {
        viewModelScope.launch {
            sendAction(
                when (isUserLogged()) {
                    is Right<*> -> {
                        // A logged user registers its push id before proceeding
                        registerPushId.repository.registerPushId()
                        SplashAction.Proceed
                    }
                    else -> SplashAction.RequireLogin
                }
            )
        }
    }
}
