package app.remote

import okhttp3.Interceptor

/** The interceptors an OkHttp client is built with, in chain order. */
class InterceptorHolder(override val values: List<Interceptor>) : InterceptorProvider
