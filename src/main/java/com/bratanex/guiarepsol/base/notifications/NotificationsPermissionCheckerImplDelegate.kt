/*
 * Returns a NotificationsEnabledChecker on API 33 and up, and a NoOpSuspendTask on older versions.
 */
package com.bratanex.guiarepsol.base.notifications

import android.os.Build
import app.notification.intent.NoOpSuspendTask
import app.notification.intent.NotificationsEnabledChecker

// Picks the permission checker matching the running platform version.
internal class NotificationsPermissionCheckerImplDelegate(
    private val checker: NotificationsPermissionCheckerImpl
) : () -> Any {
    /**
     * Builds a new object on each call, reading service and pushReception from the wrapped checker
     * at that moment.
     */
    override fun invoke(): Any =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationsEnabledChecker(checker.service, checker.pushReception)
        } else {
            NoOpSuspendTask()
        }
}
