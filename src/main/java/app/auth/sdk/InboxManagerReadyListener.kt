/*
 * When the Marketing Cloud SDK is ready, wraps the callback in an InboxMessageReadyListener and
 * passes it to sdk.mp.
 */
package app.auth.sdk

import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener

class InboxManagerReadyListener(@JvmField val callback: (InboxMessageManager) -> Unit) : SFMCSdkReadyListener {
    override fun ready(sdk: SFMCSdk) {
        sdk.mp(InboxMessageReadyListener(callback))
    }
}
