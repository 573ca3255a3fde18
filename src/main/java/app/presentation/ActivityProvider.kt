package app.presentation

import android.app.Activity

/**
 * Exposes the current activity, which may be absent.
 */
interface ActivityProvider : ApplicationAware {
    val activity: Activity?
}
