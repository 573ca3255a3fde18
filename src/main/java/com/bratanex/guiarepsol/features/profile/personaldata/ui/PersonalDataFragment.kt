/*
 * Hosts the personal-data screen: an injected fragment that draws a Compose screen and toolbar and
 * turns callbacks from the screen into view-model intents. In onViewReady, view-state loading
 * drives a blocking overlay, and one-shot effects become navigation. It then starts alert
 * observation and loads data only on a fresh start. The fragment passes itself as the screen's
 * actions, so each overridden callback sends exactly one PersonalDataIntent.
 */
package com.bratanex.guiarepsol.features.profile.personaldata.ui

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.personaldata.PersonalDataState
import app.personaldata.PersonalDataViewModelFactory
import app.profile.hilt.HiltPersonalDataFragment
import app.profile.hilt.PersonalDataView
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.extensions.navigateToWithFade
import com.bratanex.guiarepsol.base.ui.BlockingLoadingComponent
import com.bratanex.guiarepsol.base.ui.toolbarNavigationIcon
import com.bratanex.guiarepsol.features.profile.personaldata.presentation.PersonalDataEffect
import com.bratanex.guiarepsol.features.profile.personaldata.presentation.PersonalDataIntent
import com.bratanex.guiarepsol.features.profile.personaldata.presentation.PersonalDataViewModel
import com.bratanex.guiarepsol.features.profile.unsubscribe.main.ui.UnsubscribeActivity
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import javax.inject.Inject
import transitions.fadeOptions

class PersonalDataFragment : HiltPersonalDataFragment(), PersonalDataView {

    @Inject
    lateinit var viewModelFactory: PersonalDataViewModelFactory
    /**
     * viewModels runs the factory lambda only when the view model is first created, so
     * viewModelFactory must be injected before viewModel is first read.
     */
    val viewModel by viewModels<PersonalDataViewModel> { viewModelFactory }
    /**
     * Lazy, so requireActivity runs only on the first loading update, after the fragment is
     * attached.
     */
    private val loadingComponent: BlockingLoadingComponent by lazy { BlockingLoadingComponent(requireActivity()) }

    override fun onViewReady(savedInstanceState: Bundle?, restored: Boolean) {
        // Observers bound to viewLifecycleOwner stop with the view and are registered again for
        // each new view.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { state ->
            loadingComponent.updateLoading(state.isLoading)
        }
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { action ->
            when (action) {
                // Only these two effects navigate; any other effect falls to the else branch and
                // does nothing here.
                PersonalDataEffect.NavigateToPassRecovery -> findNavController().navigateToWithFade(ActionOnlyNavDirections(R.id.goToPassRecoveryFragment))
                PersonalDataEffect.NavigateToUnsubscribe -> startActivity(Intent(requireActivity(), UnsubscribeActivity::class.java), fadeOptions(this).toBundle())
                else -> Unit
            }
        }
        viewModel.observeAlerts()
        // When restored is true the existing state is kept and load is not called again.
        if (!restored) viewModel.load()
    }

    @Composable
    override fun ScreenContent() {
        val state by viewModel.viewStateLiveData.observeAsState()
        PersonalDataScreen(
            state = state as PersonalDataState,
            actions = this
        )
    }

    override fun hideLoading() {
        // This callback sends SaveClicked.
        viewModel.onIntent(PersonalDataIntent.SaveClicked)
    }

    @Composable
    override fun Toolbar() {
        RdsToolbar(
            title = stringResource(R.string.profile_personal_data_option),
            navigationIcon = toolbarNavigationIcon()
        )
    }

    override fun showLoading() {
        // This callback sends BackClicked.
        viewModel.onIntent(PersonalDataIntent.BackClicked)
    }

    override fun onRetry() {
        // This callback sends DoneClicked.
        viewModel.onIntent(PersonalDataIntent.DoneClicked)
    }

    override fun showError(value: String) {
        // The value is passed on as the new name.
        viewModel.onIntent(PersonalDataIntent.NameChanged(value))
    }

    override fun showMessage(value: String) {
        // The value is passed on as the new last name.
        viewModel.onIntent(PersonalDataIntent.LastNameChanged(value))
    }
}
