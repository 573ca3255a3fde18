/*
 * Passes a ready module to a push-ready listener.
 */
package push

import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

public object PushReadyDispatcher {

    @JvmStatic
    public fun notifyReady(
        listener: PushModuleReadyListener,
        module: ModuleInterface
    ) {
        // A module that is not a PushModuleInterface throws ClassCastException before the listener
        // runs.
        listener.ready(module as PushModuleInterface)
    }
}
