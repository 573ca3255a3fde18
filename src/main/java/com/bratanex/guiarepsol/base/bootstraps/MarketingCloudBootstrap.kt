package com.bratanex.guiarepsol.base.bootstraps

import android.app.Application
import app.flags.GmsFlagStore
import app.init.DefaultChannelProvider
import app.init.NotificationIntentProvider
import app.presentation.ApplicationAware
import com.bratanex.guiarepsol.domain.base.GlobalScopeImpl
import com.salesforce.marketingcloud.notifications.NotificationManager
import kotlinx.coroutines.launch

/**
 * Sets up the marketing-cloud SDK when the application starts: pushes are shown on the app's
 * channel and open the app's intents, and a signed-in user's push id is registered.
 */
class MarketingCloudBootstrap(
    private val globalScope: GlobalScopeImpl,
    private val initializer: GmsFlagStore,
    private val intentProvider: NotificationIntentProvider,
    private val channelProvider: DefaultChannelProvider,
) : ApplicationAware {
    override fun attachApplication(application: Application) {
        NotificationManager.setNotificationCustomization(channelProvider, intentProvider)
        globalScope().launch { initializer.repository.registerPushId() }
    }
}
