/*
 * Hosts the route creation preferences screen. The fragment draws a Compose screen from the view
 * model's state LiveData and passes itself as the screen's actions, so each selection or continue
 * tap becomes a PreferenceEvent sent to the view model. Once the view is ready, it subscribes to
 * the view model's actions and alerts, and it asks for a load only on a fresh start.
 */
package com.bratanex.guiarepsol.features.route.creation.preferences.ui

import com.bratanex.guiarepsol.features.route.common.presentation.RouteCreationPreferencesActions
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import app.route.hilt2.RouteFragmentBase
import com.bratanex.guiarepsol.features.route.common.ui.RouteCreationPreferencesScreen
import com.bratanex.guiarepsol.features.route.creation.preferences.presentation.PreferenceEvent
import com.bratanex.guiarepsol.features.route.creation.preferences.presentation.RouteCreationPreferencesViewModel
import com.bratanex.guiarepsol.ui.compose.observeAsState
import route.model.RoutePreferences as RoutePreference
import app.routecreation.RouteCreationPreferencesViewModelFactory

class RouteCreationPreferencesFragment : RouteFragmentBase(),
    RouteCreationPreferencesActions {

    /**
     * Must be set before viewModel is first read, because the viewModels delegate calls this
     * factory lazily; reading it while unset throws.
     */
    lateinit var viewModelFactory: RouteCreationPreferencesViewModelFactory

    internal val viewModel: RouteCreationPreferencesViewModel by viewModels { viewModelFactory }

    @Composable
    override fun ScreenContent() {
        val viewState by viewModel.viewStateLiveData.observeAsState()
        // While the state is still null, the composable returns early and draws nothing, then
        // recomposes once the LiveData emits.
        RouteCreationPreferencesScreen(state = viewState ?: return, actions = this)
    }

    override fun onPreferenceSelected(preference: RoutePreference.SelectablePreference) {
        viewModel.onEvent(PreferenceEvent.PreferenceSelectedEvent(preference))
    }

    override fun onViewReady(savedInstanceState: Bundle?, isRestored: Boolean) {
        viewModel.actionsLiveData.observe(viewLifecycleOwner) {
            when (it) {
                else -> {}
            }
        }

        viewModel.observeAlerts()

        // Skipped on restore, so the view model keeps its current state instead of loading again.
        if (!isRestored) {
            viewModel.load()
        }
    }

    override fun onContinue() {
        viewModel.onEvent(PreferenceEvent.ConfirmEvent)
    }
}
