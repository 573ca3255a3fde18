/*
 * Hosts the unsubscribe screen as a Compose-backed fragment that turns each user input into an
 * UnsubscribeAction for the view model. The view model's state LiveData drives both the Compose
 * content and a blocking loading overlay. Its actions LiveData triggers the fade navigation to the
 * confirmation screen. Observers are registered in onViewReady against the view lifecycle, so they
 * stop when the view is destroyed.
 */
package com.bratanex.guiarepsol.features.profile.unsubscribe.main.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.extensions.navigateToWithFade
import com.bratanex.guiarepsol.base.ui.BlockingLoadingComponent
import com.bratanex.guiarepsol.base.ui.toolbarNavigationIcon
import com.bratanex.guiarepsol.features.profile.unsubscribe.main.presentation.UnsubscribeAction
import com.bratanex.guiarepsol.features.profile.unsubscribe.main.presentation.UnsubscribeEvent
import com.bratanex.guiarepsol.features.profile.unsubscribe.main.presentation.UnsubscribeViewModel
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import app.presentation.InjectableFragment as BaseComposeFragment
import actions.UnsubscribeActions
import javax.inject.Inject
import unsubscribe.UnsubscribeViewModelFactory

class UnsubscribeFragment: BaseComposeFragment(), UnsubscribeActions {

    @Inject
    lateinit var viewModelFactory: UnsubscribeViewModelFactory
    /**
     * The factory must be injected before viewModel is first read, because the lambda runs only on
     * first access.
     */
    private val viewModel by viewModels<UnsubscribeViewModel> { viewModelFactory }
    /**
     * Lazy because requireActivity throws until the fragment is attached; the overlay is first
     * built on the first state emission.
     */
    private val loadingComponent by lazy { BlockingLoadingComponent(requireActivity()) }

    @Composable
    override fun Toolbar() {
        RdsToolbar(
            title = stringResource(id = R.string.unsubscribe_screen_title),
            navigationIcon = toolbarNavigationIcon()
        )
    }

    override fun onNextClicked() {
        viewModel.onEvent(UnsubscribeAction.OnUnsubscribeClick)
    }

    /**
     * Each checkbox and text callback passes its raw value through unchanged, leaving the
     * resulting state to the view model.
     */
    override fun setTooManyEmailsChecked(isCheckboxSelectedReason: Boolean) {
        viewModel.onEvent(UnsubscribeAction.OnEmailReasonChanged(isCheckboxSelectedReason))
    }

    override fun setNotInterestInContentChecked(isConfirmChecked: Boolean) {
        viewModel.onEvent(UnsubscribeAction.OnNotLikeServiceChanged(isConfirmChecked))
    }

    override fun setOtherReason(value: String) {
        viewModel.onEvent(UnsubscribeAction.OnOtherReasonChanged(value))
    }

    @Composable
    override fun ScreenContent() {
        val viewState by viewModel.viewStateLiveData.observeAsState()
        // Shows nothing until a first state arrives, since a null state returns early from the
        // composable.
        UnsubscribeScreen(viewState ?: return, this)
    }

    override fun onViewReady(savedInstanceState: Bundle?, hasBeenCreatedBefore: Boolean) {
        // The overlay follows isLoading on every state emission, independently of the Compose
        // content.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { uiState ->
            loadingComponent.updateLoading(uiState.isLoading)
        }
        // Only GoToConfirmation is acted on; any other event is ignored here.
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { action ->
            when (action) {
                is UnsubscribeEvent.GoToConfirmation -> {
                    findNavController().navigateToWithFade(
                        ActionOnlyNavDirections(R.id.goToUnsubscribeConfirmation)
                    )
                }
                else -> {}
            }
        }

        viewModel.observeAlerts()
    }
}
