package com.bratanex.guiarepsol.base.notifications

import android.content.Context
import app.config.AppConfigHolder
import app.notification.intent.SuspendTask

/** Syncs the system notification setting; the platform-specific task is picked on first use. */
class NotificationsPermissionCheckerImpl(
    val service: Context,
    val pushReception: AppConfigHolder,
) : SuspendTask {
    private val checker by lazy(NotificationsPermissionCheckerImplDelegate(this))

    override suspend fun execute() = (checker as SuspendTask).execute()
}
