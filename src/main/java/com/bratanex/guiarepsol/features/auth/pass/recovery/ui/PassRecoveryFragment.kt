/*
 * Shows the password recovery screen, which composes a form from the view model's state and sends
 * mail edits and submit presses back to it as events. A separate observer of the same state drives
 * a blocking loading overlay. Another observer turns one-off actions into dialogs: success shows a
 * confirmation whose dismissal leaves the screen, and error shows an error dialog. The view model
 * comes from an injected factory, so injection must finish before it is first read.
 */
package com.bratanex.guiarepsol.features.auth.pass.recovery.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.BlockingLoadingComponent
import com.bratanex.guiarepsol.base.ui.compose.dialog.InfoDialog
import com.bratanex.guiarepsol.base.ui.toolbarNavigationIcon
import com.bratanex.guiarepsol.features.auth.pass.recovery.presentation.PassRecoveryAction
import com.bratanex.guiarepsol.features.auth.pass.recovery.presentation.PassRecoveryEvent
import com.bratanex.guiarepsol.features.auth.pass.recovery.presentation.PassRecoveryViewModel
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import app.intent.showDialog
import app.passrecovery.hilt.PassRecoveryFragmentBase
import javax.inject.Inject
import app.auth.passrecovery.PassRecoveryViewModelFactory

class PassRecoveryFragment: PassRecoveryFragmentBase() {

    @Inject
    lateinit var viewModelFactory: PassRecoveryViewModelFactory

    /**
     * Resolved on first access through the injected factory; reading it before viewModelFactory is
     * set throws, because that field is lateinit.
     */
    private val viewModel by viewModels<PassRecoveryViewModel> { viewModelFactory }

    /**
     * Built on first use rather than at construction, since requireActivity() throws while the
     * fragment is not attached.
     */
    private val loadingComponent by lazy { BlockingLoadingComponent(requireActivity()) }

    @Composable
    override fun ScreenContent() {
        // The non-null assertion requires viewStateLiveData to already hold a value when
        // composition starts, otherwise it throws.
        PassRecoveryScreen(
            state = viewModel.viewStateLiveData.observeAsState().value!!,
            onMailChanged = { viewModel.onEvent(PassRecoveryEvent.MailChanged(it)) },
            onPasswordRecovery = {  viewModel.onEvent(PassRecoveryEvent.Submit) }
        )
    }

    @Composable
    override fun Toolbar() {
        RdsToolbar(
            title = stringResource(id = R.string.change_password_navigation),
            navigationIcon = toolbarNavigationIcon()
        )
    }

    override fun onViewReady(savedInstanceState: Bundle?, isReconstruct: Boolean) {
        // Tied to viewLifecycleOwner so updates stop with the view; every emitted state pushes its
        // isLoading flag to the overlay.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { state ->
            loadingComponent.updateLoading(state.isLoading)
        }

        viewModel.actionsLiveData.observe(viewLifecycleOwner) {
            when(it) {
                is PassRecoveryAction.Success -> {
                    // Dismissing this confirmation pops the current destination off the navigation
                    // back stack.
                    showDialog(
                        InfoDialog.newInstance(
                            title = getString(R.string.pass_recovery_dialog_title),
                            description = getString(R.string.pass_recovery_dialog_description),
                            positiveButtonText = getString(R.string.pass_recovery_dialog_next_button),
                            onDismissListener = {
                                findNavController().popBackStack()
                            }
                        )
                    )
                }
                is PassRecoveryAction.Error -> {
                    // Unlike the success case, this dialog sets no dismiss listener, so closing it
                    // causes no navigation here.
                    showDialog(
                        InfoDialog.newInstance(
                            title = getString(R.string.error_message_title),
                            description = getString(R.string.pass_recovery_error_dialog_description)
                        )
                    )
                }
            }
        }

        // Lets the base fragment hook up the view model it observes
        viewModel.observeAlerts()
    }
}
