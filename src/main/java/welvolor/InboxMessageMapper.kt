/*
 * Converts a Marketing Cloud inbox message into one of the app's inbox item types, chosen by its
 * tipo custom key. toInboxItem fills the shared fields from the SDK message and, for info and new
 * items, calls parseLink and parseCta, which re-read the custom keys on their own.
 */
package welvolor

import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import inbox.InboxMessageAction
import app.interop.AppUtils
import java.time.OffsetDateTime

/**
 * Maps an MC InboxMessage and its custom keys to an inbox item.
 *
 * CRITERIA SUPPORTED:
 * - tipo: promo | new | info
 * - imagen, titulo, descripcion
 * - cta_text, cta_url
 * - link_text, link_url
 * - promotionId
 */
fun InboxMessage.toInboxItem(): inbox.InboxMessage? {
    // A null key map becomes empty, so the tipo lookup yields null and the message maps to null
    // instead of throwing.
    val keys: Map<String, String?> = customKeys() ?: emptyMap()

    // Only promo, info and new produce an item, and any other or missing tipo returns null. A null
    // send date falls back to the current time, and missing text keys become empty strings.
    return when (keys["tipo"]) {
        "promo" -> inbox.InboxMessage.Promotion(
            id = id(),
            message = subject().orEmpty(),
            date = sendDateUtc()
                ?.let { with(AppUtils) { it.toOffsetDateTime() } }
                ?: OffsetDateTime.now(),
            isRead = read(),

            promotionId = keys["promotionId"].orEmpty()
        )
        "info" -> inbox.InboxMessage.Info(
            id = id(),
            message = subject().orEmpty(),
            date = sendDateUtc()
                ?.let { with(AppUtils) { it.toOffsetDateTime() } }
                ?: OffsetDateTime.now(),
            isRead = read(),

            title = keys["titulo"].orEmpty(),
            description = keys["descripcion"].orEmpty(),
            imageUrl = keys["imagen"].orEmpty(),

            link = parseLink(this),
            action = parseCta(this)
        )
        "new" -> inbox.InboxMessage.New(
            id = id(),
            message = subject().orEmpty(),
            date = sendDateUtc()
                ?.let { with(AppUtils) { it.toOffsetDateTime() } }
                ?: OffsetDateTime.now(),
            isRead = read(),

            title = keys["titulo"].orEmpty(),
            description = keys["descripcion"].orEmpty(),
            imageUrl = keys["imagen"].orEmpty(),

            link = parseLink(this),
            action = parseCta(this)
        )
        else -> null
    }
}

/**
 * Returns null unless both keys are present, so link_text without link_url gives no link.
 */
private fun parseLink(message: InboxMessage): InboxMessageAction? {
    val keys = message.customKeys() ?: emptyMap<String, String>()
    val text = keys["link_text"] ?: return null
    val url = keys["link_url"] ?: return null

    return InboxMessageAction(text, url)
}

/**
 * Same both-or-nothing rule as parseLink, using cta_text and cta_url.
 */
private fun parseCta(message: InboxMessage): InboxMessageAction? {
    val keys = message.customKeys() ?: emptyMap<String, String>()
    val text = keys["cta_text"] ?: return null
    val url = keys["cta_url"] ?: return null

    return InboxMessageAction(text, url)
}
