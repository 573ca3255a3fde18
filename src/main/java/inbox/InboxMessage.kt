/*
 * Inbox entries form a closed hierarchy in which every message has an id, text, an offset
 * timestamp and a read flag. Info and New add a title, a description, an optional image and two
 * optional actions through RichInboxMessage, while Promotion adds only a promotion id. Because
 * both interfaces are sealed, a when over them can be exhaustive without an else branch.
 */
package inbox

import java.time.OffsetDateTime

sealed interface InboxMessage {

    val id: String
    val message: String
    val date: OffsetDateTime
    val isRead: Boolean

    /**
     * Shared shape for Info and New, so callers can read the rich fields without checking which of
     * the two they have.
     */
    sealed interface RichInboxMessage : InboxMessage {
        val title: String
        val description: String
        val imageUrl: String?
        val link: InboxMessageAction?
        val action: InboxMessageAction?
    }

    data class Info(
        override val id: String,
        override val message: String,
        override val date: OffsetDateTime,
        override val isRead: Boolean,
        override val title: String,
        override val description: String,
        override val imageUrl: String?,
        override val link: InboxMessageAction?,
        override val action: InboxMessageAction?,
    ) : RichInboxMessage

    data class New(
        override val id: String,
        override val message: String,
        override val date: OffsetDateTime,
        override val isRead: Boolean,
        override val title: String,
        override val description: String,
        override val imageUrl: String?,
        override val link: InboxMessageAction?,
        override val action: InboxMessageAction?,
    ) : RichInboxMessage

    data class Promotion(
        override val id: String,
        override val message: String,
        override val date: OffsetDateTime,
        override val isRead: Boolean,
        val promotionId: String,
    ) : InboxMessage
}
