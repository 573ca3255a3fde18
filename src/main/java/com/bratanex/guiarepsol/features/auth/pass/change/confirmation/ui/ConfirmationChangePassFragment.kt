/*
 * Shows the confirmation screen after a password change and sends the user back to login. The
 * screen's button and the toolbar's close action both call onLoginClick, which sends
 * StartupAction.GoToLogin to the StartupViewModel. The LiveData observer registered in onViewReady
 * receives that action and starts LoginActivity with clear-task flags. This only works if the
 * observer is registered before the user can tap either control.
 */
package com.bratanex.guiarepsol.features.auth.pass.change.confirmation.ui

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import com.bratanex.guiarepsol.base.ui.modalCloseAction
import com.bratanex.guiarepsol.features.auth.login.ui.LoginActivity
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import dagger.hilt.android.AndroidEntryPoint
import app.interop.withClearTaskFlags
import app.auth.injection.HiltConfirmationChangePassFragment
import javax.inject.Inject
import startup.StartupAction
import startup.StartupViewModel
import startup.StartupViewModelFactory

@AndroidEntryPoint
class ConfirmationChangePassFragment : HiltConfirmationChangePassFragment() {

    /**
     * Hilt fills this field before the view exists, and the viewModels delegate reads the factory
     * lazily on first access in onViewReady, so the factory is ready by the time it is used.
     */
    @Inject
    lateinit var viewModelFactory: StartupViewModelFactory

    private val viewModel: StartupViewModel by viewModels { viewModelFactory }

    override fun onViewReady(savedInstanceState: Bundle?, isRecreated: Boolean) {
        // Observe navigation actions
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { action ->
            if (action is StartupAction.GoToLogin) {
                val context = requireActivity()
                startActivity(LoginActivity.createIntent(context).withClearTaskFlags())
            }
        }

        viewModel.observeAlerts()
    }

    /**
     * Both the screen button and the toolbar close action use this method, so both end in the same
     * navigation through the view model instead of starting the activity directly.
     */
    private fun onLoginClick() {
        viewModel.sendAction(StartupAction.GoToLogin)
    }

    @Composable
    override fun ScreenContent() {
        ConfirmationChangePassScreen(
            onLogin = ::onLoginClick
        )
    }

    @Composable
    override fun Toolbar() {
        RdsToolbar(
            null,
            modifier = Modifier.fillMaxWidth(),
            actions = listOf(
                modalCloseAction(
                    onClick = ::onLoginClick
                )
            )
        )
    }
}
