/*
 * Reads the locale from the current activity's resource configuration, and falls back to the JVM
 * default locale when there is no activity or no configuration.
 */
package app.presentation

import android.os.Build
import java.util.Locale

class ActivityLocaleProvider(private val activityProvider: ActivityProvider) : LocaleProvider {
    override val locale: Locale
        get() = this.activityProvider.activity?.resources?.configuration?.let {
            // Locale lists exist only from API 24; index 0 is the preferred locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                it.locales.get(0)
            } else {
                it.locale
            }
        } ?: Locale.getDefault()
}
