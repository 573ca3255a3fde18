/*
 * Supplies the channel for Marketing Cloud notifications: the message is ignored, so every
 * notification goes to the default channel that
 * NotificationManager.createDefaultNotificationChannel creates, whose id it returns.
 */
package app.init

import android.content.Context
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage

class DefaultChannelProvider : NotificationManager.NotificationChannelIdProvider {
    override fun getNotificationChannelId(context: Context, message: NotificationMessage): String {
        return NotificationManager.createDefaultNotificationChannel(context)
    }
}
