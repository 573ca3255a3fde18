/*
 * Turns a notification that carries an inbox message id among its custom keys into a view intent
 * for an https inbox page. The id is passed as the id query parameter.
 */
package app.notification.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.salesforce.marketingcloud.notifications.NotificationMessage

class InboxLinkIntentFactory : NotificationIntentFactory {
    override fun createIntent(context: Context, message: NotificationMessage): Intent? {
        // If the key is absent there is no message to link to, so null is returned and no intent
        // is built.
        val inboxId = message.customKeys()["MessageIDBase64"]
            ?: return null
        val url = Uri.Builder()
            .scheme("https")
            .authority("www.app-host.example")
            .path("/inbox")
            .appendQueryParameter("id", inboxId)
            .build()
        return Intent(Intent.ACTION_VIEW, url)
    }
}
