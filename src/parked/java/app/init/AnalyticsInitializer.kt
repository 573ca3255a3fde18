package app.init

import analytics.AnalyticsCore
import android.app.Application
import app.presentation.ApplicationAware
import com.microsoft.appcenter.analytics.Analytics
import logging.Logger
import text.StringUtils

class AnalyticsInitializer : ApplicationAware {
    /**
     * A blank secret skips App Center setup entirely.
     */
    override fun attachApplication(application: Application) {
        val appSecret = "YOUR_APP_CENTER_APP_SECRET"
            .takeUnless(StringUtils::isBlank)
        if (appSecret == null) {
            return
        }

        val services = arrayOf(
            Analytics::class.java,
        )

        AnalyticsCore.getInstance().let {
            // Starting services holds the AnalyticsCore instance lock.
            synchronized(it) {
                if (appSecret.isNotEmpty()) {
                    it.startServices(application, appSecret, services)
                } else {
                    Logger.error("AppCenter", "appSecret may not be null or empty.")
                }
            }
        }
    }
}
