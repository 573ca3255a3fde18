/*
 * Creates the inbox view model by passing eight dependencies to the InboxViewModel constructor. In
 * order, these are use cases for reading the inbox, marking all messages read and marking one
 * message read, followed by a string resolver, a locale provider, a dispatcher provider, an error
 * factory and a navigator. The parameter names do not match these types, so the declared types
 * show what each argument holds.
 */
package features.inbox.presentation

import androidx.lifecycle.ViewModel
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.DispatcherProvider
import app.presentation.ActivityLocaleProvider
import app.presentation.ContextStringResolver
import app.presentation.ErrorFactory
import app.presentation.ErrorFactoryImpl
import app.presentation.LocaleProvider
import app.presentation.Navigator
import app.presentation.StringResolver
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.inbox.list.presentation.InboxViewModel
import getinbox.GetInboxMessagesUseCase
import markall.MarkAllMessagesAsReadUseCase
import markread.MarkInboxMessageAsReadUseCase

class InboxViewModelFactory(
    private val inboxUseCases: GetInboxMessagesUseCase,
    private val navigator: MarkAllMessagesAsReadUseCase,
    private val preferences: MarkInboxMessageAsReadUseCase,
    stringsRepository: ContextStringResolver,
    localeRepository: ActivityLocaleProvider,
    fetchInboxMessages: DefaultDispatcherProvider,
    markAllAsRead: ErrorFactoryImpl,
    private val tracker: Navigator,
) : ViewModelFactory() {
    // Implementations are taken in the constructor but kept under their interface types
    private val stringsRepository: StringResolver = stringsRepository
    private val localeRepository: LocaleProvider = localeRepository
    private val fetchInboxMessages: DispatcherProvider = fetchInboxMessages
    private val markAllAsRead: ErrorFactory = markAllAsRead

    /**
     * Each call builds a new InboxViewModel. The arguments are positional, so their order here
     * must keep following the InboxViewModel constructor.
     */
    override fun createModel(): ViewModel = InboxViewModel(
        inboxUseCases,
        navigator,
        preferences,
        stringsRepository,
        localeRepository,
        fetchInboxMessages,
        markAllAsRead,
        tracker,
    )
}
