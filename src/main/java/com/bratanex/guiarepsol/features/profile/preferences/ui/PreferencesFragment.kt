/*
 * Hosts the preferences screen. It draws Compose content from the view model's state and passes
 * the screen's toggle and link callbacks to the view model as events. Each state emission drives
 * both the screen and a blocking loader, while each action opens its URL in a custom tab. The
 * profile is loaded only on the first view creation.
 */
package com.bratanex.guiarepsol.features.profile.preferences.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import preferences.PreferencesState
import preferences.PreferencesViewModelFactory
import app.preferences.hilt.PreferencesFragmentBase
import app.preferences.hilt.PreferencesView
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.customtabs.CustomTabsManager
import com.bratanex.guiarepsol.base.ui.BlockingLoadingComponent
import com.bratanex.guiarepsol.base.ui.toolbarNavigationIcon
import com.bratanex.guiarepsol.features.profile.preferences.presentation.PreferencesAction
import com.bratanex.guiarepsol.features.profile.preferences.presentation.PreferencesEvent
import com.bratanex.guiarepsol.features.profile.preferences.presentation.PreferencesViewModel
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState

internal class PreferencesFragment : PreferencesFragmentBase(), PreferencesView {
    /**
     * Must be assigned before viewModel is first read, because the viewModels factory lambda reads
     * it on that first access.
     */
    lateinit var viewModelFactory: PreferencesViewModelFactory

    private val viewModel by viewModels<PreferencesViewModel> { viewModelFactory }

    /**
     * Lazy because requireContext throws until the fragment is attached; the first access is in
     * onCreate.
     */
    private val customTabsManager by lazy {
        CustomTabsManager(requireContext())
    }

    /**
     * Lazy for the same reason: requireActivity is only valid once attached.
     */
    private val loadingComponent by lazy {
        BlockingLoadingComponent(requireActivity())
    }

    @Composable
    override fun ScreenContent() {
        val state: PreferencesState? by viewModel.viewStateLiveData.observeAsState()

        // Returning on null draws nothing until the view model emits its first state.
        PreferencesScreen(
            state = state ?: return,
            actions = this@PreferencesFragment
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering here lets the manager follow this fragment's lifecycle for its whole life,
        // not just the view's.
        lifecycle.addObserver(customTabsManager)
    }

    override fun showContent() {
        viewModel.onEvent(PreferencesEvent.LegalConditionsClicked)
    }

    override fun setNotificationsEnabled(value: Boolean) {
        viewModel.onEvent(PreferencesEvent.PushNotificationsChanged(value))
    }

    override fun setMarketingEnabled(value: Boolean) {
        viewModel.onEvent(PreferencesEvent.NewsletterChanged(value))
    }

    @Composable
    override fun Toolbar() {
        RdsToolbar(
            title = stringResource(R.string.profile_preferences_option),
            navigationIcon = toolbarNavigationIcon(),
        )
    }

    override fun onViewReady(savedInstanceState: Bundle?, hasBeenCreatedBefore: Boolean) {
        // Keep the blocking loader in sync with the view state
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { state ->
            loadingComponent.updateLoading(state.loading)
        }

        // Tied to viewLifecycleOwner, so these observers go away with the view and are added again
        // when onViewReady runs on recreation.
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { action ->
            when (action) {
                is PreferencesAction.OpenUrl -> {
                    customTabsManager.launchUrl(action.url.toUri())
                }
            }
        }

        // On a recreated view the view model already holds the profile, so it is not fetched
        // again.
        if (!hasBeenCreatedBefore) {
            viewModel.loadProfile()
        }
    }
}
