/*
 * Starts at launch, asks the splash view model to load, and turns each SplashAction it posts into
 * the next step: main screen, welcome with its default pages, force update, or a deep link. The
 * view model is built lazily from splashInitializer, and the activity closes itself after every
 * action except a deep link.
 */
package com.bratanex.guiarepsol.features.splash.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.deeplink.DeepLinkHandler
import app.splash.SplashInitializer
import app.splash.hilt.SplashActivityBase
import com.bratanex.guiarepsol.features.auth.welcome.presentation.ExitWelcomeAction
import com.bratanex.guiarepsol.features.auth.welcome.presentation.WelcomeArgs
import com.bratanex.guiarepsol.features.auth.welcome.ui.WelcomeActivity
import com.bratanex.guiarepsol.features.forceupdate.ui.ForceUpdateActivity
import com.bratanex.guiarepsol.features.main.ui.MainActivity
import com.bratanex.guiarepsol.features.splash.presentation.SplashAction
import com.bratanex.guiarepsol.features.splash.presentation.SplashViewModel
import kotlinx.coroutines.launch
import welcome.WelcomeDefaults

/**
 * The launcher: checks the app's version, opens the launch deep link, then goes on to the main
 * screen for a signed-in user or to the welcome pages otherwise.
 */
class SplashActivity : SplashActivityBase() {
    lateinit var splashInitializer: SplashInitializer
    lateinit var deepLinkHandler: DeepLinkHandler
    /**
     * Built on first read using splashInitializer, so that field must already be set when onCreate
     * reaches the observe call.
     */
    private val viewModel: SplashViewModel by viewModels { splashInitializer }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.actionsLiveData.observe(this) { action ->
            when (action) {
                SplashAction.Proceed -> startActivity(MainActivity.createIntent(this))
                SplashAction.RequireLogin -> startActivity(
                    WelcomeActivity.IntentFactory.createIntent(this, WelcomeArgs(ExitWelcomeAction.NavigateMain, WelcomeDefaults.pages))
                )
                SplashAction.ForceUpdate -> startActivity(ForceUpdateActivity.createIntent(this))
                is SplashAction.OpenDeepLink -> lifecycleScope.launch {
                    // Runs in lifecycleScope, so destroying the activity cancels it, and
                    // onComplete is called only after handle returns.
                    deepLinkHandler.handle(action.deepLink)
                    action.onComplete()
                }
            }
            // After a deep link the splash stays open so the view model can post its next action
            // once onComplete runs; every other action ends it, keeping it off the back stack.
            if (action !is SplashAction.OpenDeepLink) finish()
        }
        // Called only after the observer is attached.
        viewModel.load()
    }
}
