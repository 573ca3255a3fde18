package app.setup

import app.remote.InterceptorProvider
import app.remote.LocalDateAdapter
import app.remote.OffsetDateTimeAdapter
import com.bratanex.guiarepsol.data.api.base.PlaceDeserializer
import com.bratanex.guiarepsol.data.api.base.PlaceDetailDeserializer
import app.places.Place
import app.places.PlaceApi
import app.dispatch.DispatcherProvider
import app.module.CoreModule
import app.interop.GsonModule
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import java.time.LocalDate
import java.time.OffsetDateTime

/** Builds the HTTP client of the app's Retrofit services. */
class ClientModule {
    companion object {
        /** A client whose chain holds the given interceptors, in their order. */
        @JvmStatic
        fun createClient(interceptors: InterceptorProvider): OkHttpClient =
            OkHttpClient.Builder().apply { interceptors.values.forEach { addInterceptor(it) } }.build()
    }
}

/** Marks the interceptors' part of the component. */
class InterceptorModule

/** The Gson of the app's services: places and place details by their type, dates in ISO form. */
object GsonProvider {
    @JvmStatic
    fun create(module: GsonModule): Gson {
        val dateTimes = OffsetDateTimeAdapter()
        return GsonBuilder()
            .registerTypeAdapter(Place::class.java, PlaceDeserializer())
            .registerTypeAdapter(PlaceApi::class.java, PlaceDetailDeserializer())
            .registerTypeAdapter(OffsetDateTime::class.java, dateTimes)
            .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter(dateTimes))
            .create()
    }
}

/** The dispatchers that the core module provides. */
object DispatcherProviderFactory {
    @JvmStatic
    fun create(module: CoreModule): DispatcherProvider = module.dispatchers()
}
