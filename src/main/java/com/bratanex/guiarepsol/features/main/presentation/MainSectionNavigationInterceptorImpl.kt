/*
 * Decides, before a bottom-navigation section is shown, whether the switch is stopped. A true
 * result from accepts tells the caller to skip navigation. When that happens, the welcome flow is
 * started over the current activity.
 */
package com.bratanex.guiarepsol.features.main.presentation

import com.bratanex.guiarepsol.features.auth.welcome.presentation.ExitWelcomeAction
import com.bratanex.guiarepsol.features.auth.welcome.presentation.WelcomeArgs
import com.bratanex.guiarepsol.features.auth.welcome.ui.WelcomeActivity
import app.dispatch.Left
import app.presentation.ActivityProvider
import kotlinx.coroutines.runBlocking
import app.main.presentation.MainEventFilter
import auth.AuthRequester as CheckSession
import transitions.sceneTransition
import welcome.WelcomeDefaults

class MainSectionNavigationInterceptorImpl(
    private val activityProvider: ActivityProvider,
    private val sessionCheck: CheckSession
) : MainEventFilter {
    // The guide section is intercepted and the welcome screen opened when the session check returns Left.
    override fun accepts(event: MainSection): Boolean {
        // Only PelvaTra is checked. runBlocking holds the calling thread, normally the UI thread
        // of the tap, until the suspend session check finishes.
        val result = when (event) {
            is MainSection.PelvaTra ->
                runBlocking { sessionCheck() is Left<*> }

            is MainSection.Discover, is MainSection.Explore, is MainSection.RouteHome -> false
        }
        if (result) {
            // With no current activity nothing opens, but true is still returned, so the section
            // switch is still dropped.
            activityProvider.activity?.let { activity ->
                activity.startActivity(
                    WelcomeActivity.IntentFactory.createIntent(
                        activity,
                        WelcomeArgs(
                            exitWelcomeAction = ExitWelcomeAction.GoBack,
                            pages = WelcomeDefaults.pages
                        )
                    ),
                    activity.sceneTransition().toBundle()
                )
            }
        }
        return result
    }
}
