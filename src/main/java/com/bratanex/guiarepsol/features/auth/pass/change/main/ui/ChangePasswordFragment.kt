/*
 * Shows the change-password screen in Compose and turns each field edit and the continue tap into
 * a ChangePasswordEvent for the view model. The view model sends back view state, which drives
 * both the screen and a blocking loading overlay, and one-off actions, which trigger a fade
 * navigation to the confirmation destination.
 */
package com.bratanex.guiarepsol.features.auth.pass.change.main.ui

import app.presentation.InjectableFragment as BaseFragment
import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.extensions.navigateToWithFade
import com.bratanex.guiarepsol.base.ui.BlockingLoadingComponent
import com.bratanex.guiarepsol.base.ui.toolbarModalCloseAction
import com.bratanex.guiarepsol.features.auth.pass.change.main.presentation.ChangePasswordAction
import com.bratanex.guiarepsol.features.auth.pass.change.main.presentation.ChangePasswordEvent
import com.bratanex.guiarepsol.features.auth.pass.change.main.presentation.ChangePasswordViewModel
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import auth.password.ChangePasswordState
import auth.password.ChangePasswordViewModelFactory

class ChangePasswordFragment : BaseFragment() {

    /**
     * Must be set before viewModel is first read, because viewModels calls this lambda lazily on
     * first access.
     */
    lateinit var viewModelFactory: ChangePasswordViewModelFactory

    val viewModel by viewModels<ChangePasswordViewModel> {
        viewModelFactory
    }

    /**
     * Lazy, so requireActivity runs at first use in onViewReady, once the fragment is attached,
     * rather than at construction.
     */
    private val loadingComponent: BlockingLoadingComponent by lazy {
        BlockingLoadingComponent(
            requireActivity()
        )
    }

    @Composable
    override fun Toolbar() {
        RdsToolbar(
            title = stringResource(id = R.string.change_password_navigation),
            modifier = Modifier.fillMaxWidth(),
            actions = listOf(toolbarModalCloseAction())
        )
    }

    @Composable
    override fun ScreenContent() {
        // The screen recomposes with each new state value, which is cast to ChangePasswordState.
        val viewState =
            viewModel.viewStateLiveData.observeAsState().value as ChangePasswordState

        ChangePasswordScreen(state = viewState,
            onPassword = { viewModel.onEvent(ChangePasswordEvent.PasswordChanged(it)) },
            onPasswordConfirmation = {
                viewModel.onEvent(
                    ChangePasswordEvent.ConfirmPasswordChanged(
                        it
                    )
                )
            },
            onContinue = { viewModel.onEvent(ChangePasswordEvent.Continue) })
    }

    override fun onViewReady(savedInstanceState: Bundle?, restored: Boolean) {
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and are not stacked up when it is recreated.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) {
            loadingComponent.updateLoading(it.isLoading)
        }
        viewModel.actionsLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ChangePasswordAction.NavigateToConfirmation -> {
                    // The action id carries no arguments, so the confirmation screen gets nothing
                    // from this fragment.
                    findNavController().navigateToWithFade(
                        ActionOnlyNavDirections(R.id.goToConfirmationChange)
                    )
                }
            }
        }
        viewModel.observeAlerts()
    }
}
