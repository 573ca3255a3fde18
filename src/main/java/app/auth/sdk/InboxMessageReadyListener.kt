/*
 * Push-module listener that hands the push module's InboxMessageManager to a plain callback; with
 * no continuation, nothing stops repeated ready calls from invoking the callback each time.
 */
package app.auth.sdk

import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

class InboxMessageReadyListener(@JvmField val callback: (InboxMessageManager) -> Unit) : PushModuleReadyListener {
    override fun ready(pushModule: PushModuleInterface) = callback.invoke(pushModule.inboxMessageManager)

    override fun ready(mi: ModuleInterface) = super.ready(mi)
}
