/*
 * Answers permission checks against the current activity: granted, or denied with the platform's
 * flag for whether a rationale should be shown.
 */
package com.bratanex.guiarepsol.base.presentation

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.presentation.ActivityProvider
import app.presentation.ScreenProvider

/** Tells the view models whether a runtime permission is granted, asking the current activity. */
class ActivityPresenter(private val activityProvider: ActivityProvider) : ScreenProvider {
    override fun createScreen(id: String): PermissionStatus {
        // With no current activity the answer is denied, without rationale.
        val activity = activityProvider.activity ?: return PermissionStatus.Denied(false)
        return if (ContextCompat.checkSelfPermission(activity, id) == PackageManager.PERMISSION_GRANTED) {
            PermissionStatus.Granted
        } else {
            // The platform reports false for a permission that has never been requested.
            PermissionStatus.Denied(ActivityCompat.shouldShowRequestPermissionRationale(activity, id))
        }
    }
}
