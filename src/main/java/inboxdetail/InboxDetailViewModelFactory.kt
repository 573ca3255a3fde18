/*
 * Keeps one message's arguments and the detail screen's dependencies, and builds
 * InboxDetailViewModel from them.
 */
package inboxdetail

import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.inbox.detail.presentation.InboxDetailArgs
import com.bratanex.guiarepsol.features.inbox.detail.presentation.InboxDetailViewModel
import location.PendingIntentRequest

/** Builds the inbox detail view model for one message. */
class InboxDetailViewModelFactory(
    private val args: InboxDetailArgs,
    private val getInboxMessage: PendingIntentRequest,
    private val dispatchers: DispatcherProvider,
    private val errorBuilder: ErrorFactory,
    private val tracker: Navigator,
) : ViewModelFactory() {
    /**
     * Arguments go by position, so their order must match InboxDetailViewModel's constructor. Each
     * call builds a new model that shares these same objects.
     */
    override fun createModel() = InboxDetailViewModel(args, getInboxMessage, dispatchers, errorBuilder, tracker)
}
