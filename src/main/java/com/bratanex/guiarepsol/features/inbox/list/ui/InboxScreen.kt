/*
 * Draws the inbox as a lazy list of message rows inside SkeletonList, which gets state.isLoading
 * as its visible flag. Each row is built from an InboxMessagePresentation. A tap calls
 * InboxMessageListener.onMessageClicked with that message. The screen keeps no state of its own.
 * Read status drives each row's look: unread rows get the transient alert background and a bold
 * message body.
 */
package com.bratanex.guiarepsol.features.inbox.list.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import com.bratanex.guiarepsol.ui.compose.SkeletonList
import features.inbox.presentation.InboxMessagePresentation
import features.inbox.presentation.InboxState
import fragments.InboxMessageListener

/** The inbox list: a skeleton while loading, then one row per message. */
@Composable
fun InboxScreen(state: InboxState, listener: InboxMessageListener) {
    SkeletonList(visible = state.isLoading, modifier = Modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Keying by message id lets Compose keep each row tied to its message when the list
            // changes. Ids must be unique, because LazyColumn throws on duplicate keys.
            items(state.messages, key = { it.id }) { message ->
                InboxMessageRow(message = message, onClick = { listener.onMessageClicked(message) })
                // The divider is emitted inside each item, so it follows every row, the last one
                // included.
                Divider(color = RdsColors.divider)
            }
        }
    }
}

/** One message: its kind's icon, the kind, the text and the date; unread rows stand out. */
@Composable
fun InboxMessageRow(message: InboxMessagePresentation, onClick: () -> Unit) {
    // The background comes before clickable and padding, so the tint and the ripple cover the
    // whole padded row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (message.isRead) RdsColors.background else RdsColors.transientAlertBackground)
            .clickable(onClick = onClick)
            .padding(SpacingTokens.space16)
    ) {
        // A null content description leaves the icon out of accessibility. The kind is still read
        // from the title beside it.
        Image(
            painter = painterResource(message.icon),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )
        Column(modifier = Modifier.padding(start = SpacingTokens.space16)) {
            Text(
                text = message.title,
                style = RdsTypography.typographyCaption(),
                color = RdsColors.textSecondary
            )
            // Only the message body changes weight with read status. The title and date stay
            // captions in the secondary colour.
            Text(
                text = message.message,
                style = RdsTypography.typographyBody1(),
                fontWeight = if (message.isRead) FontWeight.Normal else FontWeight.Bold,
                modifier = Modifier.padding(top = SpacingTokens.space4)
            )
            // The date is shown exactly as the presentation gives it, with no formatting here.
            Text(
                text = message.date,
                style = RdsTypography.typographyCaption(),
                color = RdsColors.textSecondary,
                modifier = Modifier.padding(top = SpacingTokens.space4)
            )
        }
    }
}
