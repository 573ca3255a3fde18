/*
 * Adds uid, signature and signatureTimestamp headers from the Gigya account to each request. The
 * account is fetched synchronously inside a shared lock, so concurrent requests wait for one
 * another's fetches. A refresh is requested when more than 50 seconds have passed since the last
 * recorded signature timestamp. If the fetch fails, the request goes out without these headers.
 */
package app.remote

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch
import okhttp3.Interceptor
import okhttp3.Response

// Adds the Gigya account signature headers to each request.
class SignatureInterceptor(val gigya: Gigya<GigyaAccount>) : Interceptor {
    companion object {
        @JvmField
        var lastFetchTime = 0L

        @JvmField
        val lock = Any()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val account = synchronized(lock) {
            val latch = CountDownLatch(1)
            val accountRef = Ref.ObjectRef<GigyaAccount?>()

            val now = System.currentTimeMillis()
            val fiftySeconds = 50_000
            // lastFetchTime starts at 0, so the first request refreshes. With a timestamp 40 s old
            // the difference is 40000, which does not trigger a refresh, while 60 s does.
            val shouldRefreshAccount = now - lastFetchTime > fiftySeconds

            gigya.getAccount(
                shouldRefreshAccount,
                AccountFetchCallback(accountRef, latch)
            )

            // The lock is still held here, so the next request cannot decide its refresh until
            // this callback has updated lastFetchTime.
            latch.await()  // bloquea hasta que onSuccess() o onError() se invoquen

            accountRef.element
        }

        // main header to add
        val additionalHeaders = if (account == null) {
            // A null account, from onError or an empty success, adds no headers at all.
            mapOf<String, String>()
        } else {
            mapOf(
                "uid" to (account.getUID() ?: ""),
                "signature" to (account.getUIDSignature() ?: ""),
                "signatureTimestamp" to "${account.getSignatureTimestamp()}"
            )
        }

        // prepare new Request
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        // entering new headers
        additionalHeaders.forEach { (key, value) ->
            requestBuilder.addHeader(key, value)
        }

        val modifiedRequest = requestBuilder.build()

        return chain.proceed(modifiedRequest)
    }
}
