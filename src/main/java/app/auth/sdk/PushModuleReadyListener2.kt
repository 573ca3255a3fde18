/*
 * Turns the Marketing Cloud SDK's ready callbacks into a coroutine result carrying the push module
 * itself: the outer listener receives the SDK and passes a nested callback holding the same
 * continuation to sdk.mp.
 */
package app.auth.sdk

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PushModuleReadyListener2(@JvmField val continuation: Continuation<PushModuleInterface>) :
    SFMCSdkReadyListener {

    override fun ready(sdk: SFMCSdk) {
        sdk.mp(PushModuleReadyCallback(continuation))
    }

    class PushModuleReadyCallback(@JvmField val continuation: Continuation<PushModuleInterface>) :
        PushModuleReadyListener {
        override fun ready(pushModule: PushModuleInterface) {
            // Resumes with the whole module rather than one of its managers, with no completion
            // check first.
            continuation.resume(pushModule)
        }

        override fun ready(mi: ModuleInterface) = super.ready(mi)

    }
}
