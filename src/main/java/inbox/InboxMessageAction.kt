/*
 * Label paired with a target URL, used for a message's link and action.
 */
package inbox

data class InboxMessageAction(
    val text: String,
    val actionUrl: String,
)
