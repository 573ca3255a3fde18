/*
 * Builds one Retrofit instance with the given base URL, OkHttp client and Gson on the first call
 * to retrofit(), and returns that same instance afterwards. Calls are adapted through
 * CallResultAdapterFactory wrapping the supplied JsonMapper.
 */
package com.bratanex.guiarepsol.data.api.base

import app.remote.CallResultAdapterFactory
import app.remote.EnumAwareConverterFactory
import app.remote.JsonMapper

import com.google.gson.Gson

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ServiceBuilder(
    private val gson: Gson,
    val callAdapterFactory: JsonMapper,
    val baseUrl: String,
    val client: OkHttpClient
) {
    fun retrofit(): Retrofit = lazyRetrofit

    private val lazyRetrofit: Retrofit by lazy {
        val retrofitGsonFactory = GsonConverterFactory.create(gson)
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(CallResultAdapterFactory(callAdapterFactory))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(EnumAwareConverterFactory(retrofitGsonFactory))
            .build()
    }
}
