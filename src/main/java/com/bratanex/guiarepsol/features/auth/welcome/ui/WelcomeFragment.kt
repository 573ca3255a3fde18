/*
 * Shows the welcome screen in Compose and turns its register, login and close taps, plus the
 * system back gesture, into view actions for the view model. The view model answers through
 * actionsLiveData, which onViewReady observes to start the register or login activity, finish the
 * host activity, or open the main activity.
 */
package com.bratanex.guiarepsol.features.auth.welcome.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.presentation.InjectableFragment as BaseFragment
import com.bratanex.guiarepsol.base.ui.SystemBarsConfig
import com.bratanex.guiarepsol.base.ui.systemBarsConfig
import com.bratanex.guiarepsol.features.auth.login.ui.LoginActivity
import com.bratanex.guiarepsol.features.auth.register.form.ui.RegisterActivity
import com.bratanex.guiarepsol.features.auth.welcome.presentation.ExitWelcomeAction
import com.bratanex.guiarepsol.features.main.ui.MainActivity
import com.bratanex.guiarepsol.ui.compose.observeAsState
import app.interop.withClearTaskFlags
import app.navigation2.RdsColors
import welcome.WelcomeAction
import welcome.WelcomeViewAction as WelcomeEvent
import welcome.WelcomeState
import welcome.WelcomeViewModel
import welcome.WelcomeViewModelFactory

class WelcomeFragment : BaseFragment() {
    /**
     * Built lazily from viewModelFactory, which must be assigned before the view model is first
     * read, or the lateinit access throws.
     */
    private val viewModel: WelcomeViewModel by viewModels {
        viewModelFactory
    }

    internal lateinit var viewModelFactory: WelcomeViewModelFactory

    override val systemBarsConfig: SystemBarsConfig by systemBarsConfig(
        statusBarColor = RdsColors.welcomeStatusBar
    )

    @Composable
    override fun ScreenContent() {
        // The cast requires the live data to already hold a WelcomeState; a null or other value
        // throws.
        val state = viewModel.viewStateLiveData.observeAsState().value as WelcomeState

        WelcomeScreen(
            state = state,
            onCreateAccount = { viewModel.handleAction(WelcomeEvent.RegisterClick) },
            onLogin = { viewModel.handleAction(WelcomeEvent.LoginClick) },
            onClose = { viewModel.handleAction(WelcomeEvent.CloseClick) }
        )
    }

    /**
     * Back presses send the same close action as the close button instead of calling goBack, so
     * the view model picks the exit path.
     */
    override fun onSystemBackHandlerTap(goBack: () -> Unit) {
        viewModel.handleAction(WelcomeEvent.CloseClick)
    }

    override fun onViewReady(savedInstanceState: Bundle?, isFromConfigChanges: Boolean) {
        // Observing with viewLifecycleOwner ties delivery to the current view.
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { action ->
            when (action) {
                is WelcomeAction.ContinueAction -> {
                    startActivity(
                        RegisterActivity.IntentFactory.createIntent(requireContext())
                    )
                }
                is WelcomeAction.ReturnAction -> {
                    startActivity(
                        LoginActivity.IntentFactory.createIntent(requireActivity())
                    )
                }
                is WelcomeAction.ExitAction -> {
                    when (action.args) {
                        ExitWelcomeAction.GoBack -> requireActivity().finish()
                        ExitWelcomeAction.NavigateMain -> {
                            // Only this path applies withClearTaskFlags; register and login are
                            // started without it.
                            startActivity(
                                MainActivity.createIntent(requireActivity())
                                    .withClearTaskFlags()
                            )
                        }
                    }
                }
            }
        }
    }
}
