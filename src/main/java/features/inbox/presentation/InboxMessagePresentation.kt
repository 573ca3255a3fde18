/*
 * Holds one inbox row ready for display, with its icon as a drawable resource and its date as
 * text.
 */
package features.inbox.presentation

import androidx.annotation.DrawableRes

data class InboxMessagePresentation(
    val id: String,
    val title: String,
    val message: String,
    @DrawableRes val icon: Int,
    val date: String,
    val isRead: Boolean
)
