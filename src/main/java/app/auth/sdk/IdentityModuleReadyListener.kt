/*
 * Turns the Marketing Cloud SDK's ready callbacks into a coroutine result carrying the push
 * module's ModuleIdentity: the outer listener receives the SDK and hands a nested callback,
 * holding the same continuation, to sdk.mp, and that callback resumes it.
 */
package app.auth.sdk

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener
import com.salesforce.marketingcloud.sfmcsdk.components.identity.ModuleIdentity
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class IdentityModuleReadyListener(@JvmField val continuation: Continuation<ModuleIdentity>) :
    SFMCSdkReadyListener {

    override fun ready(sdk: SFMCSdk) {
        sdk.mp(IdentityModuleReadyCallback(continuation))
    }

    class IdentityModuleReadyCallback(@JvmField val continuation: Continuation<ModuleIdentity>) :
        PushModuleReadyListener {
        override fun ready(pushModule: PushModuleInterface) {
            // No isCompleted guard here, unlike the Gigya callbacks; a second resume would throw.
            continuation.resume(pushModule.moduleIdentity)
        }

        /**
         * The generic ModuleInterface overload just defers to the interface's default
         * implementation.
         */
        override fun ready(mi: ModuleInterface) = super.ready(mi)
    }
}
