/*
 * Turns the inbox message flow into list state, and turns user events into read-marking calls and
 * navigation actions. load collects the repository flow, caches each domain list in messages and
 * maps it to presentation items. onEvent uses that cache to find the domain type behind a clicked
 * item, so a click navigates only after load has received at least one emission. Read-marking runs
 * in coroutines on viewModelScope that nothing waits for.
 */
package com.bratanex.guiarepsol.features.inbox.list.presentation

import androidx.lifecycle.viewModelScope
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import app.presentation.Navigator
import app.presentation.ErrorFactory
import app.presentation.LocaleProvider
import app.presentation.StringResolver
import app.dispatch.DispatcherProvider
import getinbox.GetInboxMessagesUseCase
import inbox.InboxMessage
import features.inbox.presentation.InboxMessagePresentation
import features.inbox.presentation.InboxState
import features.inbox.presentation.InboxStringsAndLocale
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import markall.MarkAllMessagesAsReadUseCase
import markread.MarkInboxMessageAsReadUseCase

class InboxViewModel(
    private val getInboxMessages: GetInboxMessagesUseCase,
    private val markAllMessagesAsRead: MarkAllMessagesAsReadUseCase,
    private val markInboxMessageAsRead: MarkInboxMessageAsReadUseCase,
    stringsProvider: StringResolver,
    localeProvider: LocaleProvider,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator
) : BaseViewModel<InboxState, InboxListEvent, InboxListAction>(dispatchers, errorBuilder, tracker) {

    private val defaultState = InboxState()

    private val mapper = InboxStringsAndLocale(stringsProvider, localeProvider)

    override fun initialState() = defaultState

    /**
     * Holds the last domain list from the flow and is empty until the first emission, so an
     * earlier ClickMessage returns without an action.
     */
    private var messages: List<InboxMessage> = emptyList()

    fun onEvent(event: InboxListEvent) {
        when (event) {
            is InboxListEvent.MarkAllAsRead -> {
                viewModelScope.launch {
                    markAllMessagesAsRead.repository.markAllAsRead()
                }
            }

            is InboxListEvent.ClickMessage -> {
                viewModelScope.launch {
                    // This starts before the lookup, so the message is marked read even when no
                    // matching domain message exists or its type has no destination.
                    markInboxMessageAsRead(event.message.id)
                }
                
                // Find the domain model once
                val domainMessage = messages.find { it.id == event.message.id } ?: return

                // Promotions open by promotionId and rich messages open by their own id; any other
                // type returns without sending an action.
                val navigation = when (domainMessage) {
                    is InboxMessage.Promotion -> InboxListAction.OpenPromotion(
                        com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailArgs(domainMessage.promotionId)
                    )
                    is InboxMessage.RichInboxMessage -> InboxListAction.OpenDetail(
                        com.bratanex.guiarepsol.features.inbox.detail.presentation.InboxDetailArgs(domainMessage.id)
                    )
                    else -> return
                }
                sendAction(navigation)
            }
        }
    }

    fun load() {
        viewModelScope.launch {
            // Loading is set before collecting and cleared only inside the collector, so it stays
            // true until the flow first emits.
            reduceState { copy(isLoading = true) }
            // onEach writes the cache before collectLatest, so messages follows every emission
            // even when a newer one cancels the mapping block.
            getInboxMessages.repository.getMessages()
                .onEach { messages = it }
                .collectLatest { inboxList ->
                    val uiMessages = inboxList.map {
                        // Title and icon are chosen by subtype, and the date shows a two-digit
                        // day, the full month name and the year in the provider's locale.
                        InboxMessagePresentation(
                            id = it.id,
                            title = when (it) {
                                is InboxMessage.Promotion -> mapper.stringsProvider.getString(R.string.inbox_type_promotion)
                                is InboxMessage.Info -> mapper.stringsProvider.getString(R.string.inbox_type_info)
                                is InboxMessage.New -> mapper.stringsProvider.getString(R.string.inbox_type_new)
                            },
                            message = it.message,
                            icon = when (it) {
                                is InboxMessage.Promotion -> R.drawable.ic_inbox_promotion
                                is InboxMessage.Info -> R.drawable.ic_inbox_info
                                is InboxMessage.New -> R.drawable.ic_inbox_new
                            },
                            date = it.date.format(
                                DateTimeFormatter.ofPattern(
                                    "dd MMMM yyyy",
                                    mapper.localeProvider.locale
                                )
                            ),
                            isRead = it.isRead
                        )
                    }

                    // Mark-all is enabled when any item is unread: three items with one unread
                    // give true, and an empty list gives false.
                    val hasUnread = uiMessages.any { !it.isRead }

                    reduceState {
                        copy(
                            messages = uiMessages,
                            isLoading = false,
                            isMarkAllAsReadEnabled = hasUnread
                        )
                    }
                }
        }
    }
}
