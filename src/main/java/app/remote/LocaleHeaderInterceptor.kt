/*
 * Rebuilds every outgoing request with an Accept-Language tag from LocaleConstants.SPAIN and an
 * originPlatform header of Android, then sends it down the chain.
 */
package app.remote

import app.dispatch.LocaleConstants
import okhttp3.Interceptor
import okhttp3.Response

class LocaleHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // prepare new Request
        val originalRequest = chain.request()
        // addHeader appends, so any Accept-Language already present is kept alongside the new one.
        val requestBuilder = originalRequest.newBuilder()

        // entering new headers
        requestBuilder.addHeader("Accept-Language", LocaleConstants.SPAIN.toLanguageTag())
        requestBuilder.addHeader(
            "originPlatform",
            "Android"
        )

        val modifiedRequest = requestBuilder.build()

        return chain.proceed(modifiedRequest)
    }
}
