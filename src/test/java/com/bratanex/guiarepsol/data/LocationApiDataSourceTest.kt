package com.bratanex.guiarepsol.data

import app.dispatch.Left
import app.map.model.PlaceDetail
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The places data source through Retrofit against the backend stand-in on this machine. */
class LocationApiDataSourceTest {
    private val backend = Backend.start(0)
    private val gson = GsonBuilder()
        .registerTypeAdapter(Place::class.java, PlaceDeserializer())
        .registerTypeAdapter(PlaceApi::class.java, PlaceDetailDeserializer())
        .create()
    private val source = LocationApiDataSource(
        ServiceBuilder(gson, JsonMapper(gson), backend.baseUrl(), OkHttpClient()).retrofit().create(LocationService::class.java)
    )

    @After
    fun stop() = backend.stop()

    @Test
    fun savedListIsCreatedRenamedFilledAndDeleted() = runBlocking {
        val id = source.createSavedPlacesList("Ruta de tapas").getOrNull()!!
        source.weldeTorList(id, "Tapas en Madrid")
        source.savePlace("ss-castellana", listOf(id))
        val detail = source.getSavedPlacesList(id).getOrNull()!!
        assertEquals("Tapas en Madrid", detail.name)
        assertEquals(listOf("ss-castellana"), detail.places.map { it.id })

        source.removePlace("ss-castellana", listOf(id))
        assertTrue(source.getSavedPlacesList(id).getOrNull()!!.places.isEmpty())
        source.deleteSavedPlacesList(id)
        assertFalse(source.getSavedPlaces().getOrNull()!!.any { it.id == id })
    }

    @Test
    fun detailIsReadByItsKindAndAnUnknownPlaceIsAnError() = runBlocking {
        val station = source.getPlaceDetail("ss-castellana").getOrNull() as PlaceDetail.ServiceStation
        assertEquals("Estación de Servicio Castellana Norte", station.name)
        assertTrue(source.getPlaceDetail("cp-castellana").getOrNull() is PlaceDetail.TorvoRio)
        assertSame(DomainError.IOError.instance, (source.getPlaceDetail("nope") as Left).error)
    }
}
