/*
 * Opens the notification's own url in a view intent. It returns null when that url is null, empty
 * or only whitespace.
 */
package app.notification.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.salesforce.marketingcloud.notifications.NotificationMessage

class UrlIntentFactory : NotificationIntentFactory {
    override fun createIntent(context: Context, message: NotificationMessage): Intent? {
        val url = message.url().takeUnless { it.isNullOrBlank() }
        return url?.let { Intent(Intent.ACTION_VIEW, Uri.parse(url)) }
    }
}
