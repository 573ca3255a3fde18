/*
 * Shows one inbox message in Compose and wires its buttons to the view model. The view model's
 * state LiveData drives InboxDetailScreen, with this fragment passed as the actions handler.
 * Button clicks become events, and the OpenUrl actions that come back are opened in a custom tab.
 * onViewReady subscribes to actions and alerts, then starts the load unless the view is restored.
 */
package com.bratanex.guiarepsol.features.inbox.detail.ui

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.customtabs.CustomTabsManager
import com.bratanex.guiarepsol.base.ui.toolbarNavigationIcon
import com.bratanex.guiarepsol.features.inbox.detail.presentation.InboxDetailAction
import com.bratanex.guiarepsol.features.inbox.detail.presentation.InboxDetailViewModel
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import app.compose.stability.StabilityTags
import inboxdetail.InboxDetailViewModelFactory
import app.presentation.InjectableFragment
import actions.InboxDetailActions

class InboxDetailFragment : InjectableFragment(), InboxDetailActions {

    /**
     * Must be set before viewModel is first read, because the viewModels delegate calls this
     * factory on first access.
     */
    lateinit var viewModelFactory: InboxDetailViewModelFactory
    val viewModel: InboxDetailViewModel
        by viewModels<InboxDetailViewModel> { viewModelFactory }

    /**
     * Lazy because requireContext fails before the fragment is attached; it is first created in
     * onCreate.
     */
    private val customTabsManager: CustomTabsManager by lazy { CustomTabsManager(requireContext()) }

    @Composable
    override fun ScreenContent() {
        // Nothing is drawn until the LiveData holds a state.
        viewModel.viewStateLiveData.observeAsState().value?.let { InboxDetailScreen(state = it, actions = this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering it as an observer lets CustomTabsManager follow this fragment's lifecycle.
        lifecycle.addObserver(customTabsManager)
    }

    override fun onClickAction() {
        // The action button opens the message's action URL via FirstStableTag.
        viewModel.handleEvent(StabilityTags.FirstStableTag.INSTANCE)
    }

    @Composable
    override fun Toolbar() {
        RdsToolbar(
            stringResource(R.string.inbox_navigation),
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = toolbarNavigationIcon(),
        )
    }

    override fun onViewReady(savedInstanceState: Bundle?, restored: Boolean) {
        viewModel.actionsLiveData
            .observe(viewLifecycleOwner) {
                when (it) {
                    is InboxDetailAction.OpenUrl -> customTabsManager.launchUrl(it.url.toUri())
                }
            }

        viewModel.observeAlerts()
        // A restored view skips loading and relies on the state the view model already holds.
        if (!restored) {
            viewModel.load()
        }
    }

    override fun onClickLink() {
        // The link button opens the link URL through SecondStableTag.
        viewModel.handleEvent(StabilityTags.SecondStableTag.INSTANCE)
    }
}
