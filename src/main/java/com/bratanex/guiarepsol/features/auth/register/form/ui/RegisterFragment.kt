/*
 * Hosts the registration screen by drawing Compose content from RegisterViewModel's view state and
 * turning every RegisterActions callback into a RegisterEvent for the view model. Loading state
 * drives a blocking overlay, and a separate action stream carries one-off navigation: confirmation
 * mail, main screen, password recovery or a URL in a custom tab. The view model is built by an
 * injected factory, so that factory must be set before anything reads viewModel.
 */
package com.bratanex.guiarepsol.features.auth.register.form.ui

import android.net.Uri
import android.os.Bundle
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.customtabs.CustomTabsManager
import com.bratanex.guiarepsol.base.extensions.navigateToWithFade
import com.bratanex.guiarepsol.base.ui.BlockingLoadingComponent
import app.presentation.InjectableFragment as BaseFragment
import com.bratanex.guiarepsol.base.ui.navigationIcon as backNavigationIcon
import com.bratanex.guiarepsol.domain.models.auth.SocialNetwork
import com.bratanex.guiarepsol.features.auth.register.confirmation.ui.ConfirmationMailActivity
import com.bratanex.guiarepsol.features.auth.register.form.presentation.RegisterEvent
import com.bratanex.guiarepsol.features.auth.register.form.presentation.RegisterNavigation
import com.bratanex.guiarepsol.features.auth.register.form.presentation.RegisterViewModel
import com.bratanex.guiarepsol.features.main.ui.MainActivity
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import contract.RegisterActions
import app.interop.withClearTaskFlags
import app.register.RegisterConsentPresentation
import app.register.RegisterViewModelFactory
import transitions.activityOptions

class RegisterFragment : BaseFragment(), RegisterActions {
    /**
     * Must be assigned before viewModel is first read, because the viewModels lambda reads it when
     * the view model is created; reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: RegisterViewModelFactory

    /**
     * Created lazily on first access and scoped to this fragment, so it survives configuration
     * changes along with its state.
     */
    private val viewModel: RegisterViewModel by viewModels { viewModelFactory }

    /**
     * Lazy because requireContext throws until the fragment is attached; the first read in
     * onCreate creates it.
     */
    private val customTabsManager by lazy { CustomTabsManager(requireContext()) }
    private val loadingComponent by lazy { BlockingLoadingComponent(requireActivity()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adding the manager as an observer lets it follow the fragment's lifecycle; this is also
        // where the lazy instance is first built.
        lifecycle.addObserver(customTabsManager)
    }

    @Composable
    override fun ScreenContent() {
        // The !! throws if no state has been published yet, so the view model must already hold a
        // state before this composes.
        val state by viewModel.viewStateLiveData.observeAsState()
        RegisterScreen(state = state!!, actions = this@RegisterFragment)
    }

    @Composable
    override fun Toolbar() {
        RdsToolbar(
            title = stringResource(R.string.register_title),
            navigationIcon = backNavigationIcon {
                // Notify the view model before leaving the screen
                viewModel.handleIntent(RegisterEvent.ToolbarBackClicked)
                // Sending the event first lets the view model react before the normal back
                // handling runs through the activity's dispatcher.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            },
        )
    }

    @Composable
    @OptIn(ExperimentalMaterialApi::class)
    override fun ModalBottomSheet(sheetState: ModalBottomSheetState) {
        val data = viewModel.viewStateLiveData.observeAsState()
        // Same non-null assumption as ScreenContent: the sheet needs an existing state to draw.
        RegisterModalBottomSheet(sheetState, data.value!!, this@RegisterFragment)
    }

    override fun onViewReady(savedInstanceState: Bundle?, sessionWasRestored: Boolean) {
        // Bound to viewLifecycleOwner, so the overlay stops updating when the view is destroyed
        // and re-subscribes when it is recreated.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { state ->
            loadingComponent.updateLoading(state.isLoading)
        }

        // Navigation comes from a separate stream from view state, so each action is handled as it
        // arrives rather than redrawn from state.
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { action ->
            when(action) {
                is RegisterNavigation.ToConfirmation -> {
                    // The host activity is finished so that going back from the confirmation
                    // screen does not return to the form; action.args carries the data the
                    // confirmation screen needs.
                    requireActivity().finish()
                    startActivity(
                        ConfirmationMailActivity.IntentBuilder.createIntent(
                            requireContext(), action.args
                        ), activityOptions().toBundle()
                    )
                }

                is RegisterNavigation.ToMain -> {
                    startActivity(MainActivity.createIntent(requireActivity())
                        .withClearTaskFlags())
                }

                is RegisterNavigation.ToPassRecovery -> {
                    // Stays inside this navigation graph, unlike the other branches, which leave
                    // the activity or open an external tab.
                    findNavController().navigateToWithFade(
                        ActionOnlyNavDirections(R.id.goToPassRecoveryFragment)
                    )
                }

                is RegisterNavigation.OpenUrl -> {
                    // Uri.parse does not validate the string; a malformed URL only fails when the
                    // tab tries to open it.
                    customTabsManager.launchUrl(Uri.parse(action.url))
                }
            }
        }
        // Called on every onViewReady, so alert observation is set up again for each new view.
        viewModel.observeAlerts()
        // Initial load only when the view is not being restored
        if (!sessionWasRestored) {
            viewModel.load()
        }
    }

    /**
     * The fragment holds no form state; each RegisterActions callback below only wraps its input
     * in a RegisterEvent and hands it to handleIntent.
     */
    override fun onMergeAccountPasswordChanged(value: String) = viewModel.handleIntent(RegisterEvent.ValueChanged(value))
    override fun onDataTreatmentChanged(checked: Boolean) = viewModel.handleIntent(RegisterEvent.CheckChanged(checked))
    override fun onFirstNameChanged(name: String) = viewModel.handleIntent(RegisterEvent.NameChanged(name))
    override fun onLastNameChanged(lastName: String) = viewModel.handleIntent(RegisterEvent.LastNameChanged(lastName))
    override fun onEmailChanged(mail: String) = viewModel.handleIntent(RegisterEvent.EmailChanged(mail))
    override fun onPasswordChanged(pass: String) = viewModel.handleIntent(RegisterEvent.PasswordChanged(pass))
    override fun onConfirmPasswordChanged(confirmPass: String) = viewModel.handleIntent(RegisterEvent.ConfirmPasswordChanged(confirmPass))
    override fun onContinue() = viewModel.handleIntent(RegisterEvent.SubmitClicked)
    override fun onSheetDismissed() = viewModel.handleIntent(RegisterEvent.ContinueClicked)
    override fun onForgotPassword() = viewModel.handleIntent(RegisterEvent.BackPressed)
    override fun onAllConsentsCheckedChange(checked: Boolean) = viewModel.handleIntent(RegisterEvent.PolicyClicked)
    override fun onTermsClick() = viewModel.handleIntent(RegisterEvent.LoginClicked)
    override fun onRegisterClick() = viewModel.handleIntent(RegisterEvent.RetryClicked)
    override fun onLoginWithSocialNetwork(socialNetwork: SocialNetwork) =
        viewModel.handleIntent(RegisterEvent.SocialNetworkClicked(socialNetwork))
    override fun onConsentCheckedChange(consent: RegisterConsentPresentation, checked: Boolean) =
        viewModel.handleIntent(RegisterEvent.ConsentChanged(consent))
}
