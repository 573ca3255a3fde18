/*
 * Binds the login screen, its bottom sheet and its toolbar to LoginViewModel. The composables read
 * the view state, UI callbacks become LoginAction values passed to handleIntent, and one-shot
 * effects from actionsLiveData drive navigation. onViewReady wires the observers for loading,
 * effects and alerts, and it triggers the initial load only on first creation. The view model is
 * built by viewModelFactory, which must be assigned before viewModel is first read.
 */
package com.bratanex.guiarepsol.features.auth.login.ui

import android.os.Bundle
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.extensions.navigateToWithFade
import com.bratanex.guiarepsol.base.ui.BlockingLoadingComponent
import app.presentation.InjectableFragment as BaseFragment
import com.bratanex.guiarepsol.base.ui.navigationIcon
import com.bratanex.guiarepsol.domain.models.auth.SocialNetwork
import com.bratanex.guiarepsol.features.auth.login.presentation.LoginAction
import com.bratanex.guiarepsol.features.auth.login.presentation.LoginEffect as LoginEvent
import com.bratanex.guiarepsol.features.auth.login.presentation.LoginViewModel
import com.bratanex.guiarepsol.features.auth.register.confirmation.ui.ConfirmationMailActivity
import com.bratanex.guiarepsol.features.main.ui.MainActivity
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import app.interop.withClearTaskFlags
import contract.LoginActions as LoginCallbacks
import transitions.activityOptions
import login.LoginViewModelFactory as ViewModelFactory

class LoginFragment : BaseFragment(), LoginCallbacks {

    /**
     * This must be set before viewModel is first accessed, because the viewModels delegate reads
     * it at that moment and an unset lateinit throws.
     */
    lateinit var viewModelFactory: ViewModelFactory
    val viewModel: LoginViewModel by viewModels { viewModelFactory }

    /**
     * This is created lazily on first use in onViewReady, when the fragment is attached, since
     * requireActivity throws before that.
     */
    private val loadingComponent by lazy { BlockingLoadingComponent(requireActivity()) }

    @Composable
    override fun ScreenContent() {
        val state by viewModel.viewStateLiveData.observeAsState()
        // The !! assumes the LiveData already holds a value at first composition, so a null state
        // would throw here.
        LoginScreen(state!!, this)
    }

    @Composable
    override fun ModalBottomSheet(sheetState: ModalBottomSheetState) {
        val state by viewModel.viewStateLiveData.observeAsState()
        LoginModalBottomSheet(sheetState, state!!, this)
    }

    @Composable
    override fun Toolbar() {
        RdsToolbar(
            title = stringResource(R.string.login_title),
            navigationIcon = navigationIcon {
                // The view model hears about the back press first, and then the dispatcher
                // performs the actual back navigation.
                viewModel.handleIntent(LoginAction.ToolbarBack)
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        )
    }

    override fun onViewReady(savedInstanceState: Bundle?, hasBeenCreatedBefore: Boolean) {
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { viewState ->
            loadingComponent.updateLoading(viewState.isLoading)
        }

        // Each effect maps to one navigation: ForgotPassword goes to the recovery destination with
        // a fade, LoginSuccess goes to MainActivity, and ConfirmMail goes to the confirmation
        // activity with its args and activity options.
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoginEvent.ForgotPassword -> {
                    findNavController().navigateToWithFade(
                        ActionOnlyNavDirections(R.id.goToPassRecoveryFragment)
                    )
                }
                is LoginEvent.LoginSuccess -> {
                    startActivity(
                        MainActivity
                            .createIntent(requireActivity())
                            .withClearTaskFlags()
                    )
                }
                is LoginEvent.ConfirmMail -> {
                    startActivity(
                        ConfirmationMailActivity.IntentBuilder.createIntent(requireContext(), state.args),
                        activityOptions().toBundle()
                    )
                }
            }
        }

        viewModel.observeAlerts()

        // The initial load runs only when hasBeenCreatedBefore is false.
        if (!hasBeenCreatedBefore) {
            // The viewModels delegate keeps the view model across view recreation, so reloading it
            // when the view is rebuilt is skipped.
            viewModel.load()
        }
    }

    override fun onMailChanged(mail: String) {
        viewModel.handleIntent(LoginAction.MailChanged(mail))
    }

    override fun onMergeAccountPasswordChanged(value: String) {
        viewModel.handleIntent(LoginAction.MergeAccountPasswordChanged(value))
    }

    override fun onPasswordChanged(password: String) {
        viewModel.handleIntent(LoginAction.PasswordChanged(password))
    }

    /**
     * Service activation toggles map to RememberMeChanged, so the checked value is sent as the
     * remember-me flag.
     */
    override fun onServiceActivationResponse(checked: Boolean) {
        viewModel.handleIntent(LoginAction.RememberMeChanged(checked))
    }

    /**
     * Dismissing the merge-accounts sheet sends LoginClick rather than a dedicated dismiss action.
     */
    override fun dismissMergeAccounts() {
        viewModel.handleIntent(LoginAction.LoginClick)
    }

    override fun onContinue() {
        viewModel.handleIntent(LoginAction.RegisterClick)
    }

    override fun onLogin() {
        viewModel.handleIntent(LoginAction.SubmitClick)
    }

    override fun onForgotPassword() {
        viewModel.handleIntent(LoginAction.PassRecoveryClick)
    }

    override fun onLoginWithSocialNetwork(socialNetwork: SocialNetwork) {
        viewModel.handleIntent(LoginAction.SocialLogin(socialNetwork))
    }

    /**
     * Service activation visibility is reported as the same RememberMeChanged action that
     * onServiceActivationResponse sends, carrying the visible value.
     */
    override fun setServiceActivationVisible(visible: Boolean) {
        viewModel.handleIntent(LoginAction.RememberMeChanged(visible))
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
