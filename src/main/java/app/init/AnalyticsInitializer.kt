/*
 * When the application is attached, App Center is started with its Analytics service, but only if
 * the configured app secret is not blank.
 */
package app.init

import com.microsoft.appcenter.AppCenter as AnalyticsCore
import android.app.Application
import app.presentation.ApplicationAware
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.utils.AppCenterLog as Logger

class AnalyticsInitializer : ApplicationAware {
    override fun attachApplication(application: Application) {
        // takeUnless turns a blank secret into null, and the method then returns before making any
        // App Center call.
        val appSecret = "YOUR_APP_CENTER_APP_SECRET"
            .takeUnless(String::isBlank)
        if (appSecret == null) {
            return
        }

        val services = arrayOf(
            Analytics::class.java,
        )

        AnalyticsCore.getInstance().let {
            // The start call runs while holding the monitor of the App Center singleton.
            synchronized(it) {
                if (appSecret.isNotEmpty()) {
                    AnalyticsCore.start(application, appSecret, *services)
                } else {
                    Logger.error("AppCenter", "appSecret may not be null or empty.")
                }
            }
        }
    }
}
