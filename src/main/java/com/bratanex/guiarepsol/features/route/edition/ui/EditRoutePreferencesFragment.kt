/*
 * Hosts the route-preference editing screen, drawing its toolbar and content with Compose while
 * the view model supplies state and one-off actions. Taps on a preference or on continue are
 * forwarded to the view model as PreferenceEvent values. When the view model emits ResultReady,
 * the result is wrapped and passed to the fragment listener. Loading is skipped when the view is
 * rebuilt by a configuration change.
 */
package com.bratanex.guiarepsol.features.route.edition.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.route.common.ui.RouteCreationPreferencesScreen
import com.bratanex.guiarepsol.features.route.edition.presentation.EditPreferencesResult
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRoutePreferencesAction
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRoutePreferencesViewModel
import com.bratanex.guiarepsol.features.route.edition.presentation.PreferenceEvent
import com.bratanex.guiarepsol.ui.compose.Action
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import editroute.EditRoutePreferencesState
import editroute.EditRoutePreferencesViewModelFactory
import obbevel.EditRoutePreferencesInjectedFragment
import javax.inject.Inject
import app.fragments.findFragmentListener
import com.bratanex.guiarepsol.features.route.common.presentation.RouteCreationPreferencesActions
import route.model.RoutePreferences as RoutePreference

class EditRoutePreferencesFragment : EditRoutePreferencesInjectedFragment(), RouteCreationPreferencesActions {

    @Inject
    lateinit var viewModelFactory: EditRoutePreferencesViewModelFactory

    /**
     * viewModels is lazy, so the injected factory is read only on first access to viewModel, which
     * must come after injection.
     */
    private val viewModel by viewModels<EditRoutePreferencesViewModel> { viewModelFactory }

    override fun onViewReady(
        savedInstanceState: Bundle?,
        isApplicationConfigurationChange: Boolean
    ) {
        viewModel.actionsLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is EditRoutePreferencesAction.ResultReady -> findFragmentListener()?.onResult(
                    EditPreferencesResult(it.result)
                )
            }
        }

        viewModel.observeAlerts()

        // Load only on first creation, not after a configuration change
        if (isApplicationConfigurationChange.not()) {
            viewModel.load()
        }
    }

    @Composable
    override fun Toolbar() {
        RdsToolbar(
            title = stringResource(R.string.edit_route_preferences),
            actions = listOf(
                Action.IconAction(R.drawable.ic_close, {
                    // Closing finishes the whole activity and sends no result.
                    requireActivity().finish()
                })
            )
        )
    }

    @Composable
    override fun ScreenContent() {
        // The view model must have posted an EditRoutePreferencesState before the first
        // composition, or the cast below throws.
        val state by viewModel.viewStateLiveData.observeAsState()
        RouteCreationPreferencesScreen(
            state = state as EditRoutePreferencesState,
            actions = this
        )
    }

    override fun onPreferenceSelected(preference: RoutePreference.SelectablePreference) {
        viewModel.onEvent(PreferenceEvent.PreferenceSelected(preference))
    }

    override fun onContinue() {
        // Continue becomes Dismiss, and any result arrives only through the actionsLiveData
        // observer in onViewReady.
        viewModel.onEvent(PreferenceEvent.Dismiss)
    }
}
