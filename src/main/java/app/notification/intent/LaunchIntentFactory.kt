/*
 * Builds an intent that opens this app's own launch activity with task-clearing flags added. It
 * returns null when the package manager reports no launch intent for the package.
 */
package app.notification.intent

import android.content.Context
import android.content.Intent
import app.interop.withClearTaskFlags
import com.salesforce.marketingcloud.notifications.NotificationMessage

class LaunchIntentFactory : NotificationIntentFactory {
    override fun createIntent(context: Context, message: NotificationMessage): Intent? {
        return context.packageManager
            .getLaunchIntentForPackage(context.packageName)
            ?.withClearTaskFlags()
    }
}
