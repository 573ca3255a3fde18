/*
 * Shows the inbox message list and turns the view model's output into screens and navigation. The
 * view model is built lazily from an injected factory and then drives everything else. Actions it
 * emits start the detail or promotion activities, and its view state feeds both the toolbar and
 * the screen body. Message clicks come back through the listener interface and return to the view
 * model as events.
 */
package com.bratanex.guiarepsol.features.inbox.list.ui

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.toolbarNavigationIcon
import com.bratanex.guiarepsol.features.inbox.detail.ui.InboxDetailActivity
import com.bratanex.guiarepsol.features.inbox.list.presentation.InboxListAction
import com.bratanex.guiarepsol.features.inbox.list.presentation.InboxListEvent
import com.bratanex.guiarepsol.features.inbox.list.presentation.InboxViewModel
import com.bratanex.guiarepsol.features.promotions.ui.PromotionDetailActivity
import com.bratanex.guiarepsol.ui.compose.Action
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import app.presentation.InjectableFragment
import fragments.InboxMessageListener
import features.inbox.presentation.InboxMessagePresentation
import features.inbox.presentation.InboxViewModelFactory

class InboxFragment : InjectableFragment(), InboxMessageListener {

    /**
     * Must be assigned before inboxViewModel is first read, because the viewModels lambda reads
     * this factory on first access and would throw if the property is still unset.
     */
    lateinit var viewModelFactory: InboxViewModelFactory

    private val inboxViewModel: InboxViewModel by viewModels { viewModelFactory }

    override fun onViewReady(savedInstanceState: Bundle?, hasBeenCreatedBefore: Boolean) {
        // Observing with viewLifecycleOwner ties the subscription to the view, so a recreated view
        // subscribes again without leaving duplicates; action types other than the two below are
        // ignored.
        getViewModel().actionsLiveData.observe(viewLifecycleOwner) { event ->
            when (event) {
                is InboxListAction.OpenDetail -> startActivity(
                    InboxDetailActivity.NavigationIntentBuilder.createIntent(
                        requireContext(),
                        event.args
                    )
                )
                is InboxListAction.OpenPromotion -> startActivity(
                    PromotionDetailActivity.IntentFactory.createIntent(
                        requireContext(),
                        event.args
                    )
                )
                else -> Unit
            }
        }

        getViewModel().observeAlerts()

        // Load only for the first view; a recreated view keeps the view model's state.
        if (!hasBeenCreatedBefore) {
            getViewModel().load()
        }
    }

    fun getViewModel(): InboxViewModel = inboxViewModel

    @Composable
    override fun Toolbar() {
        // The state is null until the first emission, so the action stays disabled until
        // isMarkAllAsReadEnabled is explicitly true.
        val viewState by getViewModel().viewStateLiveData.observeAsState()
        RdsToolbar(
            title = stringResource(R.string.inbox_navigation),
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = toolbarNavigationIcon(),
            actions = listOf(
                Action.TextAction(
                    text = stringResource(R.string.inbox_mark_all_as_read),
                    onClick = { getViewModel().onEvent(InboxListEvent.MarkAllAsRead) },
                    enabled = viewState?.isMarkAllAsReadEnabled == true
                )
            )
        )
    }

    @Composable
    override fun ScreenContent() {
        val viewState by getViewModel().viewStateLiveData.observeAsState()
        // Nothing is drawn until a state arrives; the fragment is passed as the
        // InboxMessageListener that receives message clicks.
        viewState?.let { InboxScreen(it, this) }
    }

    /**
     * Does not navigate itself; the view model decides and answers through actionsLiveData.
     */
    override fun onMessageClicked(message: InboxMessagePresentation) {
        getViewModel().onEvent(InboxListEvent.ClickMessage(message))
    }
}
