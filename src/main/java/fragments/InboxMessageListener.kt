package fragments

import features.inbox.presentation.InboxMessagePresentation

/** Told when a message of the inbox list is clicked. */
interface InboxMessageListener {
    fun onMessageClicked(message: InboxMessagePresentation)
}
