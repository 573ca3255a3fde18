/*
 * Turns the asynchronous Gigya account fetch into a blocking wait. Both callbacks release the
 * latch, but only a success stores the account and updates SignatureInterceptor's refresh clock.
 */
package app.remote

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch

class AccountFetchCallback(
    val accountRef: Ref.ObjectRef<GigyaAccount?>,
    val latch: CountDownLatch
) : GigyaCallback<GigyaAccount>() {

    override fun onSuccess(obj: GigyaAccount?) {
        // Multiplied by 1000 so it can be compared with System.currentTimeMillis; a null account
        // resets it to 0, which forces the next refresh.
        SignatureInterceptor.lastFetchTime =
            (obj?.getSignatureTimestamp() ?: 0L) * 1000
        accountRef.element = obj
        latch.countDown()
    }

    override fun onError(error: GigyaError) {
        latch.countDown()
    }
}
