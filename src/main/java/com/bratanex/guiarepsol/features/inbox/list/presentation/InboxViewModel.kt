package com.bratanex.guiarepsol.features.inbox.list.presentation

import androidx.lifecycle.viewModelScope
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import core.AnalyticsTracker
import core.ErrorMapper
import app.presentation.LocaleProvider
import core.StringsProvider
import dispatch.DispatchersProvider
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
    stringsProvider: StringsProvider,
    localeProvider: LocaleProvider,
    dispatchers: DispatchersProvider,
    errorBuilder: ErrorMapper,
    tracker: AnalyticsTracker
) : BaseViewModel<InboxState>(dispatchers, errorBuilder, tracker) {

    private val defaultState = InboxState()

    private val mapper = InboxStringsAndLocale(stringsProvider, localeProvider)

    override fun initialState() = defaultState

    /**
     * Latest domain list from getMessages, kept so a click can be resolved by id back to its
     * subtype. It is empty until the first emission, so earlier clicks mark the message as read
     * but navigate nowhere.
     */
    private var messages: List<InboxMessage> = emptyList()

    fun onEvent(event: InboxListEvent) {
        when (event) {
            is InboxListEvent.MarkAllAsRead -> {
                viewModelScope.launch {
                    // No state is changed here. isMarkAllAsReadEnabled is only recomputed when
                    // getMessages emits again.
                    markAllMessagesAsRead.repository.markAllAsRead()
                }
            }

            is InboxListEvent.ClickMessage -> {
                viewModelScope.launch {
                    // Runs independently of navigation, so the read flag is sent even when the
                    // lookup below finds nothing to open.
                    markInboxMessageAsRead(event.message.id)
                }
                
                // Find the domain model once
                val domainMessage = messages.find { it.id == event.message.id } ?: return

                // Only promotion and rich messages have a destination. Any other subtype returns
                // without sending an action.
                val navigation = when (domainMessage) {
                    is InboxMessage.PromotionMessage -> InboxNavigation.ToPromotion(
                        com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailArgs(domainMessage.promotionId)
                    )
                    is InboxMessage.RichInboxMessage -> InboxNavigation.ToDetail(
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
            // Stays true until the first emission reaches reduceState below.
            reduceState { copy(isLoading = true) }
            // onEach stores the raw list before mapping. collectLatest cancels an unfinished
            // mapping when a newer list arrives.
            getInboxMessages.repository.getMessages()
                .onEach { messages = it }
                .collectLatest { inboxList ->
                    val uiMessages = inboxList.map {
                        InboxMessagePresentation(
                            id = it.id,
                            type = when (it) {
                                is InboxMessage.PromotionMessage -> mapper.stringsProvider.getString(R.string.inbox_type_promotion)
                                is InboxMessage.InfoMessage -> mapper.stringsProvider.getString(R.string.inbox_type_info)
                                is InboxMessage.NewMessage -> mapper.stringsProvider.getString(R.string.inbox_type_new)
                            },
                            message = it.message,
                            imageRes = when (it) {
                                is InboxMessage.PromotionMessage -> R.drawable.ic_inbox_promotion
                                is InboxMessage.InfoMessage -> R.drawable.ic_inbox_info
                                is InboxMessage.NewMessage -> R.drawable.ic_inbox_new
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

                    // An empty list gives false, which disables mark-all.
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
