package com.bratanex.guiarepsol.features.auth.welcome.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import baseui.BaseFragment
import com.bratanex.guiarepsol.base.ui.SystemBarsConfig
import com.bratanex.guiarepsol.base.ui.systemBarsConfig
import com.bratanex.guiarepsol.features.auth.login.ui.LoginActivity
import com.bratanex.guiarepsol.features.auth.register.form.ui.RegisterActivity
import com.bratanex.guiarepsol.features.auth.welcome.presentation.ExitWelcomeAction
import com.bratanex.guiarepsol.features.main.ui.MainActivity
import com.bratanex.guiarepsol.ui.compose.observeState
import intents.withClearTaskFlags
import app.navigation2.RdsColors
import welcome.WelcomeAction
import welcome.WelcomeEvent
import welcome.WelcomeState
import welcome.WelcomeViewModel
import welcome.WelcomeViewModelFactory

class WelcomeFragment : BaseFragment() {
    private val viewModel: WelcomeViewModel by viewModels {
        viewModelFactory
    }

    /**
     * This must be assigned before viewModel is first read. The lazy delegate reads it then and
     * throws if it is still unset.
     */
    lateinit var viewModelFactory: WelcomeViewModelFactory

    override val systemBarsConfig: SystemBarsConfig by systemBarsConfig(
        statusBarColor = RdsColors.welcomeStatusBar
    )

    @Composable
    override fun screenContent() {
        // The cast throws if the emitted state is not a WelcomeState.
        val state = viewModel.viewStateLiveData().observeState().value as WelcomeState

        WelcomeScreen(
            state = state,
            onCreateAccount = { viewModel.handleAction(WelcomeEvent.CreateAccount) },
            onLogin = { viewModel.handleAction(WelcomeEvent.Login) },
            onClose = { viewModel.handleAction(WelcomeEvent.Close) }
        )
    }

    /**
     * The callback is never invoked. Back is routed as a Close event so the view model picks the
     * exit path.
     */
    override fun onBackPressed(callback: () -> Unit) {
        viewModel.handleAction(WelcomeEvent.Close)
    }

    override fun onViewReady(savedInstanceState: Bundle?, isFromConfigChanges: Boolean) {
        // Bound to viewLifecycleOwner, so the observer goes away with the view and is attached
        // again on each onViewReady.
        viewModel.actionsLiveData().observe(viewLifecycleOwner) { action ->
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
                            startActivity(
                                MainActivity.IntentFactory.createIntent(requireActivity())
                                    .withClearTaskFlags()
                            )
                        }
                    }
                }
            }
        }

        // Screen tracking is skipped after configuration changes, so a rotation does not log a
        // second screen view.
        if (isFromConfigChanges.not()) {
            viewModel.trackScreenEvent()
        }
    }
}
