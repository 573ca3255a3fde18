/*
 * Resumes a waiting coroutine with the SDK once the Marketing Cloud SDK reports ready, with no
 * completion check.
 */
package app.auth.sdk

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SdkReadyContinuation(@JvmField val continuation: Continuation<SFMCSdk>) : SFMCSdkReadyListener {
    override fun ready(sdk: SFMCSdk) = continuation.resume(sdk)
}
