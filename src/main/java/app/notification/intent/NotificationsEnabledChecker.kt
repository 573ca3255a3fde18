/*
 * When executed, reads whether the system currently allows this app to post notifications and
 * stores that flag in the notification repository reached through the config holder.
 */
package app.notification.intent

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.config.AppConfigHolder

class NotificationsEnabledChecker(
    private val context: Context,
    private val enablePushReception: AppConfigHolder,
) : SuspendTask {

    override suspend fun execute() {
        enablePushReception.notificationRepository.setNotificationsEnabled(
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        )
    }
}
