/*
 * Base for Call wrappers that change the result type. Cancellation, state checks and request() are
 * final and forward to the wrapped source call.
 */
package app.remote

import okhttp3.Request
import retrofit2.Call

abstract class DelegatingCall<I, O>(val source: Call<I>) : Call<O> {

    final override fun cancel() {
        source.cancel()
    }

    final override fun isCanceled(): Boolean {
        return source.isCanceled
    }

    final override fun isExecuted(): Boolean {
        return source.isExecuted
    }

    final override fun request(): Request {
        return source.request()
    }
}
