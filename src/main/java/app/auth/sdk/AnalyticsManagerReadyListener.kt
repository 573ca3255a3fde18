/*
 * Turns the Marketing Cloud SDK's ready callbacks into a coroutine result: the outer listener
 * receives the SDK and passes a nested callback, sharing its continuation, to sdk.mp, and that
 * callback resumes the continuation with the push module's analytics manager.
 */
package app.auth.sdk

import com.salesforce.marketingcloud.analytics.AnalyticsManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AnalyticsManagerReadyListener(@JvmField val continuation: Continuation<AnalyticsManager>) :
    SFMCSdkReadyListener {

    override fun ready(sdk: SFMCSdk) {
        sdk.mp(AnalyticsManagerReadyCallback(continuation))
    }

    class AnalyticsManagerReadyCallback(@JvmField val continuation: Continuation<AnalyticsManager>) :
        PushModuleReadyListener {
        override fun ready(pushModule: PushModuleInterface) {
            // Resumed with no completion check, unlike the Gigya callbacks.
            continuation.resume(pushModule.analyticsManager)
        }

        override fun ready(mi: ModuleInterface) = super.ready(mi)
    }
}
