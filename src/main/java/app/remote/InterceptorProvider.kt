/*
 * Supplies the list of interceptors for the HTTP client; Default supplies an empty list.
 */
package app.remote

import okhttp3.Interceptor

interface InterceptorProvider {

    val values: List<Interceptor>

    companion object {
        val Default: InterceptorProvider =
            InterceptorHolder(
                listOf()
            )
    }
}
