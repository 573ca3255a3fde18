/*
 * Builds LocationApiDataSource over a real Retrofit LocationService pointed at a local Backend,
 * with Gson reading Place and PlaceApi through the app's own deserializers. It checks that a
 * detail request for an id the backend has no place for comes back as a Left.
 */
package com.bratanex.guiarepsol.data

import app.dispatch.Left
import app.places.Place
import app.places.PlaceApi
import app.remote.JsonMapper
import backend.Backend
import com.bratanex.guiarepsol.data.api.base.PlaceDeserializer
import com.bratanex.guiarepsol.data.api.base.PlaceDetailDeserializer
import com.bratanex.guiarepsol.data.api.base.ServiceBuilder
import com.bratanex.guiarepsol.data.api.datasources.LocationApiDataSource
import com.bratanex.guiarepsol.data.api.services.LocationService
import com.bratanex.guiarepsol.domain.base.DomainError
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test

/** The places data source through Retrofit against the backend stand-in: the error branch no job test takes. */
class LocationApiDataSourceTest {
    private val backend = Backend.start(0)
    private val gson = GsonBuilder()
        .registerTypeAdapter(Place::class.java, PlaceDeserializer())
        .registerTypeAdapter(PlaceApi::class.java, PlaceDetailDeserializer())
        .create()
    /**
     * The service goes through the same ServiceBuilder path as the app, so the request runs
     * through Retrofit, OkHttp and the JsonMapper.
     */
    private val source = LocationApiDataSource(
        ServiceBuilder(gson, JsonMapper(gson), backend.baseUrl(), OkHttpClient()).retrofit().create(LocationService::class.java)
    )

    /**
     * JUnit makes a new instance for each test, and with it a new Backend, so each one is stopped
     * after its test.
     */
    @After
    fun stop() = backend.stop()

    @Test
    fun anUnknownPlaceIsAnError() = runBlocking {
        // assertSame requires the shared IOError instance itself, not an equal copy. The cast
        // throws ClassCastException if a Right comes back.
        assertSame(DomainError.IOError.instance, (source.getPlaceDetail("nope") as Left).error)
    }
}
