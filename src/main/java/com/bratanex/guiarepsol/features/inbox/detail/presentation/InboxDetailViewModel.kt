/*
 * Fetches one inbox message by the id in InboxDetailArgs, shows it as InboxDetailState, and turns
 * button events into URL-opening actions. load() sets the loading flag, fetches through the
 * MessagesRepository, keeps a rich message in the message field and maps it into MessageContent. A
 * failure clears the flag and raises an alert instead. handleEvent reads the stored message, so it
 * sends nothing until a load has succeeded.
 */
package com.bratanex.guiarepsol.features.inbox.detail.presentation

import androidx.lifecycle.viewModelScope
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import app.interop.toEither
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import inbox.InboxMessage
import inboxdetail.InboxDetailState
import inboxdetail.MessageContent
import app.compose.stability.StabilityTags
import kotlinx.coroutines.launch
import location.PendingIntentRequest
import app.repository.MessagesRepository
import app.presentation.alert
import app.presentation.ErrorFactory
import app.presentation.Navigator

class InboxDetailViewModel(
    private val args: InboxDetailArgs,
    private val getInboxMessage: PendingIntentRequest,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator,
) : BaseViewModel<InboxDetailState, StabilityTags, InboxDetailAction>(dispatchers = dispatchers, errorBuilder = errorBuilder, tracker = tracker) {
    /**
     * Built once, so initialState always returns this same instance with InboxDetailState's
     * defaults.
     */
    private val state = InboxDetailState()
    /**
     * Holds the last successfully loaded message; a failed load leaves any earlier value in place.
     */
    private var message: InboxMessage.RichInboxMessage? = null
    override fun initialState(): InboxDetailState = state

    /**
     * Events whose matching part of the message has no URL are dropped, and other event kinds are
     * ignored.
     */
    fun handleEvent(event: StabilityTags) {
        when (event) {
            is StabilityTags.SecondStableTag -> {
                // A missing message, link or URL ends the chain without sending anything.
                message?.link?.actionUrl?.let { sendAction(InboxDetailAction.OpenUrl(it)) }
            }

            is StabilityTags.FirstStableTag -> {
                message?.action?.actionUrl?.let { sendAction(InboxDetailAction.OpenUrl(it)) }
            }

            else -> {}
        }
    }

    /**
     * Each call starts a fresh fetch in viewModelScope, which is cancelled when the view model is
     * cleared; the fragment calls this only when its view is not restored.
     */
    fun load() {
        viewModelScope.launch {
            // Loading is shown before the fetch, and both branches below clear it.
            reduceState { copy(isLoading = true) }

            // A message of any other kind than the expected one turns into a failure
            val result = when (val response = (getInboxMessage.pendingIntent as MessagesRepository).getMessage(args.id)) {
                is Right -> runCatching { response.value as InboxMessage.RichInboxMessage }.toEither()
                is Left -> Left(response.error)
                else -> throw NoWhenBranchMatchedException()
            }
            // Stored before the state update, so the buttons that state reveals already have a
            // message to read.
            if (result is Right) {
                message = result.value
            }
            when (result) {
                is Right -> {
                    val inboxMessage = result.value
                    // The action label comes from the action and the card label from the link; each
                    // is null when its button has nothing to open.
                    reduceState {
                        copy(
                            isLoading = false,
                            message = MessageContent(
                                title = inboxMessage.title,
                                subtitle = inboxMessage.description,
                                image = inboxMessage.imageUrl,
                                actionLabel = inboxMessage.action?.text,
                                cardLabel = inboxMessage.link?.text,
                            )
                        )
                    }
                }

                is Left -> {
                    reduceState { copy(isLoading = false) }
                    // errorBuilder turns the error into an alert; any message content already in
                    // state stays as it was.
                    sendAlert(errorBuilder.alert(result.error))
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
