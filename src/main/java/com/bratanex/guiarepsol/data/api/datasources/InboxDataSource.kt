/*
 * Publishes the current profile's inbox messages as a shared flow and marks messages as read.
 * Subscribing to `messages` asks the inbox manager to refresh. The SDK then calls
 * `onRefreshComplete`, which passes the manager's messages to `updateMessages`. That method waits
 * for the identity module, keeps messages whose contactKey equals the profile id, maps them, sorts
 * them latest first and emits the list. The read-marking methods call `updateMessages` directly so
 * the flow shows the change at once, and `clear` emits an empty list.
 */
package com.bratanex.guiarepsol.data.api.datasources

import com.bratanex.guiarepsol.domain.base.Either
import com.bratanex.guiarepsol.domain.base.GlobalScopeImpl
import com.salesforce.marketingcloud.analytics.AnalyticsManager
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.components.identity.ModuleIdentity
import app.memory.MemorySource
import app.dispatch.Right
import app.dispatch.ScopeProvider
import inbox.InboxMessage as InboxMessageItem
import welvolor.toInboxItem
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.auth.sdk.AnalyticsManagerReadyListener
import app.auth.sdk.IdentityModuleReadyListener
import app.auth.sdk.InboxManagerReadyListener
import app.interop.toEither

class InboxDataSource(
    service: GlobalScopeImpl
) : MemorySource, InboxMessageManager.InboxRefreshListener {

    private val scopeProvider: ScopeProvider = service

    /**
     * With replay 1 and DROP_OLDEST, `tryEmit` never fails for lack of room, and a late subscriber
     * receives only the most recent list.
     */
    private val messageUpdates =
        MutableSharedFlow<List<InboxMessageItem>>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    val messages: SharedFlow<List<InboxMessageItem>> =
        messageUpdates
            .asSharedFlow()
            .onSubscription {
                // Each new subscriber starts a refresh, but the refreshed list arrives later
                // through `onRefreshComplete`, not from this block.
                getInboxManager().refreshInbox(this@InboxDataSource)
            }

    /**
     * Suspends until the SDK hands back the inbox manager; if the listener is never called, the
     * caller stays suspended.
     */
    private suspend fun getInboxManager() = suspendCoroutine<InboxMessageManager> { inboxManagerContinuation ->
        SFMCSdk.requestSdk(
            InboxManagerReadyListener { manager ->
                inboxManagerContinuation.resume(manager)
            }
        )
    }

    // Looks up the first message whose id starts with the given inbox id.
    suspend fun getMessage(inboxId: String): Either<InboxMessageItem> =
        getInboxManager().messages.runCatching {
            // first throws when no id matches, and requireNotNull throws when mapping gives null.
            // runCatching turns both into the failure returned by toEither.
            first { it.id.startsWith(inboxId) }
                .let { message ->
                    requireNotNull(message.toInboxItem())
                }
        }.toEither()

    suspend fun markAllMessagesAsRead() {
        getInboxManager().apply {
            markAllMessagesRead()
            // Re-emits from the manager's current list right after marking, without waiting for a
            // refresh.
            updateMessages(messages)
        }
    }

    override fun clear() {
        messageUpdates.tryEmit(emptyList())
    }

    suspend fun markMessageAsRead(inboxId: String) {
        val result = getMessage(inboxId)
        // An unknown id or a message that fails to map makes this return quietly, with no manager
        // call.
        if (result !is Right) return
        val message = result.value
        getInboxManager().apply {
            setMessageRead(message.id)
            trackInboxRead(message.id)
            updateMessages(messages)
        }
    }

    /**
     * Any exception from getting the managers or tracking is captured in the returned Result; if
     * no message has this exact id, nothing is tracked.
     */
    suspend fun trackInboxRead(messageId: String) = runCatching {
        val inboxManager = getInboxManager()
        val analyticsManager: AnalyticsManager =
            suspendCoroutine { analyticsContinuation ->
                SFMCSdk.requestSdk(
                    AnalyticsManagerReadyListener(analyticsContinuation)
                )
            }
        inboxManager.messages.firstOrNull {
            it.id == messageId
        }?.let {
            analyticsManager.trackInboxOpenEvent(it)
        }
    }

    /**
     * `successful` is not checked, so the manager's current messages are emitted even after a
     * failed refresh.
     */
    override fun onRefreshComplete(successful: Boolean) {
        SFMCSdk.requestSdk(
            InboxManagerReadyListener { manager ->
                updateMessages(manager.messages)
            }
        )
    }

    private fun updateMessages(inboxMessages: List<InboxMessage>) {
        // Each call launches its own coroutine, so when calls overlap, the list emitted last is
        // from whichever finishes last.
        scopeProvider().launch {
            val identity: ModuleIdentity =
                suspendCoroutine { continuation ->
                    SFMCSdk.requestSdk(IdentityModuleReadyListener(continuation))
                }

            // If the profile id is null it becomes empty, and because blank keys are removed
            // first, no message can match and an empty list is emitted.
            val profileId = identity.profileId.orEmpty()

            // Keeps only messages addressed to the current profile.
            inboxMessages.filter { message ->
                val key =
                    message
                        .customKeys
                        .orEmpty()["contactKey"]
                // Drops messages with a missing or blank contactKey before the comparison below.
                !key.isNullOrBlank()
            }.filter { message ->
                val key = message.customKeys.orEmpty()["contactKey"]
                key == profileId
            }.mapNotNull { message ->
                message.toInboxItem()
            }.sortedWith(ReverseComparator())
                .run { messageUpdates.tryEmit(this) }
        }
    }
}
