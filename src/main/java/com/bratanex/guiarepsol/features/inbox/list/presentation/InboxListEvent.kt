/*
 * Defines the two user inputs the inbox list screen sends to its view model.
 */
package com.bratanex.guiarepsol.features.inbox.list.presentation

import features.inbox.presentation.InboxMessagePresentation

sealed interface InboxListEvent {
    object MarkAllAsRead : InboxListEvent
    class ClickMessage(val message: InboxMessagePresentation) : InboxListEvent
}
