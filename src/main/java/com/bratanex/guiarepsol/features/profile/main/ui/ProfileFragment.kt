/*
 * Shows the profile screen in Compose, sends the user's clicks to the view model as actions, and
 * turns the view model's one-off effects into navigation. The fragment passes itself to
 * ProfileScreen as the ProfileCallbacks, so clicks inside the screen come back through the three
 * on-click methods. onViewReady subscribes to effects before it asks for the first load, so any
 * effect raised while loading already has an observer.
 */
package com.bratanex.guiarepsol.features.profile.main.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.extensions.navigateToWithFade
import com.bratanex.guiarepsol.base.ui.toolbarNavigationIcon
import com.bratanex.guiarepsol.features.main.ui.MainActivity
import com.bratanex.guiarepsol.features.profile.main.presentation.ProfileAction
import com.bratanex.guiarepsol.features.profile.main.presentation.ProfileEffect
import com.bratanex.guiarepsol.features.profile.main.presentation.ProfileViewModel
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import app.profile.injection.HiltProfileFragment
import app.profile.injection.ProfileCallbacks
import app.interop.withClearTaskFlags
import javax.inject.Inject
import profile2.ProfileViewModelFactory

class ProfileFragment : HiltProfileFragment(), ProfileCallbacks {

    @Inject
    lateinit var viewModelFactory: ProfileViewModelFactory

    /**
     * Created lazily from the injected factory, so the first access has to come after injection
     * has filled viewModelFactory.
     */
    private val viewModel: ProfileViewModel by viewModels { viewModelFactory }

    @Composable
    override fun ScreenContent() {
        val state by viewModel.viewStateLiveData.observeAsState()
        // Until the first state arrives the value is null and nothing is drawn.
        state?.let { ProfileScreen(it, this) }
    }

    @Composable
    override fun Toolbar() {
        RdsToolbar(
            title = stringResource(R.string.profile_title),
            navigationIcon = toolbarNavigationIcon()
        )
    }

    override fun onPersonalDataClick() {
        viewModel.onEvent(ProfileAction.PersonalDataClick)
    }

    override fun onPreferencesClick() {
        viewModel.onEvent(ProfileAction.PreferencesClick)
    }

    override fun onHelpClick() {
        viewModel.onEvent(ProfileAction.HelpClick)
    }

    override fun onViewReady(savedInstanceState: Bundle?, alreadyLoaded: Boolean) {
        // Tied to viewLifecycleOwner, so the observer goes away with the view, and a recreated
        // view adds one new observer instead of stacking them.
        viewModel.actionsLiveData.observe(viewLifecycleOwner) {
            when (it) {
                ProfileEffect.OpenMainActivity -> {
                    startActivity(
                        MainActivity.createIntent(requireContext()).withClearTaskFlags()
                    )
                }

                ProfileEffect.NavigateToPersonalData -> {
                    findNavController().navigateToWithFade(
                        ActionOnlyNavDirections(R.id.goToPersonalDataFragment)
                    )
                }

                ProfileEffect.NavigateToPreferences -> {
                    findNavController().navigateToWithFade(
                        ActionOnlyNavDirections(R.id.goToProfilePreferencesFragment)
                    )
                }
            }
        }
        viewModel.observeAlerts()
        // Loads only when alreadyLoaded is false, so a view that is marked as loaded keeps its
        // current state.
        if (!alreadyLoaded) viewModel.loadProfile()
    }
}
