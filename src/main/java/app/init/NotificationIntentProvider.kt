/*
 * Builds the PendingIntent that a Marketing Cloud notification launches. The factories in
 * providers are asked in list order, and the first non-null Intent is used. If none returns one,
 * an empty Intent is used.
 */
package app.init

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.notification.intent.NotificationIntentFactory
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import kotlin.random.Random

class NotificationIntentProvider(
    val providers: List<NotificationIntentFactory>
) : NotificationManager.NotificationLaunchIntentProvider {
    override fun getNotificationPendingIntent(context: Context, message: NotificationMessage): PendingIntent {
        return PendingIntent.getActivity(
            context,
            Random.nextInt(),
            providers.firstNotNullOfOrNull { it.createIntent(context, message) }
                ?: Intent(),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }
}
