package inboxdetail

import app.presentation.UiState

/** The inbox detail screen: loading, and the message once loaded. */
data class InboxDetailState(
    val isLoading: Boolean = false,
    val message: MessageContent? = null,
) : UiState

/** What the detail screen shows of a message; the labels are null when there is no button. */
data class MessageContent(
    val title: String,
    val subtitle: String,
    val image: String?,
    val actionLabel: String?,
    val cardLabel: String?,
)
