package com.bratanex.guiarepsol.features.places

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dispatch.DefaultDispatcherProvider
import app.memory.LocationMemoryDataSource
import app.places.Place
import app.places.PlaceApi
import app.presentation.CurrentActivityTracker
import app.presentation.ErrorFactoryImpl
import app.presentation.StringResolver
import app.remote.JsonMapper
import auth.AuthRequester
import backend.Backend
import com.bratanex.guiarepsol.base.presentation.component.AuthGatewayComponent
import com.bratanex.guiarepsol.data.api.base.PlaceDeserializer
import com.bratanex.guiarepsol.data.api.base.PlaceDetailDeserializer
import com.bratanex.guiarepsol.data.api.base.ServiceBuilder
import com.bratanex.guiarepsol.data.api.datasources.LocationApiDataSource
import com.bratanex.guiarepsol.data.api.services.LocationService
import com.bratanex.guiarepsol.data.di.DatastoreDataSourcesModule
import com.bratanex.guiarepsol.data.framework.LocationFrameworkDataSource
import com.bratanex.guiarepsol.data.repositories.LocationRepositoryImpl
import com.bratanex.guiarepsol.domain.usecases.location.IsPlaceSaved
import com.bratanex.guiarepsol.features.places.restaurant.presentation.RestaurantDetailAction
import com.bratanex.guiarepsol.features.places.restaurant.presentation.RestaurantDetailArgs
import com.bratanex.guiarepsol.features.places.restaurant.presentation.RestaurantDetailEvent
import com.bratanex.guiarepsol.features.places.restaurant.presentation.RestaurantDetailViewModel
import com.bratanex.guiarepsol.features.places.servicestation.presentation.ServiceStationAction
import com.bratanex.guiarepsol.features.places.servicestation.presentation.ServiceStationArgs
import com.bratanex.guiarepsol.features.places.servicestation.presentation.ServiceStationViewModel
import com.google.gson.GsonBuilder
import domain.api.PlaceQuery
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import restaurant.detail.RestaurantDetailSection
import servicestation.ServiceStationProductsPage
import servicestation.ServiceStationPromotionsPage
import servicestation.ServiceStationServicesPage
import testsupport.awaitUntil
import testsupport.noNavigation

/** Place details from their view models through the location repository to the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class PlaceDetailsTest {
    private val backend = Backend.start(0)
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val dispatchers = DefaultDispatcherProvider()
    private val places = run {
        val gson = GsonBuilder()
            .registerTypeAdapter(Place::class.java, PlaceDeserializer())
            .registerTypeAdapter(PlaceApi::class.java, PlaceDetailDeserializer())
            .create()
        val retrofit = ServiceBuilder(gson, JsonMapper(gson), backend.baseUrl(), OkHttpClient()).retrofit()
        LocationRepositoryImpl(
            LocationApiDataSource(retrofit.create(LocationService::class.java)), LocationFrameworkDataSource(context, dispatchers),
            LocationMemoryDataSource(), DatastoreDataSourcesModule().providesLocationDataStore(context)
        )
    }
    private val strings = StringResolver { id, args -> context.getString(id, *args) }
    private val gateway = AuthGatewayComponent(CurrentActivityTracker(), AuthRequester { throw AssertionError("no sign-in here") })

    @After
    fun stop() = backend.stop()

    private fun restaurant(id: String) = RestaurantDetailViewModel(
        RestaurantDetailArgs(id), PlaceQuery(places, 1), gateway, IsPlaceSaved(places), strings, dispatchers, ErrorFactoryImpl(null), noNavigation
    ).apply {
        load()
        awaitUntil { currentState().items.isNotEmpty() }
    }

    @Test
    fun serviceStationShowsItsHeaderPricesAndServicesAndSwitchesTabs() {
        val model = ServiceStationViewModel(
            ServiceStationArgs("ss-castellana"), PlaceQuery(places, 1), gateway, IsPlaceSaved(places), strings,
            dispatchers, ErrorFactoryImpl(null), noNavigation
        )
        model.load()
        awaitUntil { model.currentState().station != null }

        val state = model.currentState()
        assertEquals("Estación de Servicio Castellana Norte", state.station?.name)
        assertEquals("+34 910 000 101", state.station?.phoneNumber)
        assertEquals(listOf("Promociones", "Precios", "Servicios"), state.pages.map { it.name })
        val products = state.pages[1] as ServiceStationProductsPage
        assertEquals(listOf("Gasolina 95" to "1,599 €/l", "Gasóleo A" to "1,489 €/l"), products.products.map { it.name to it.detail })
        assertEquals(listOf("Tienda y cafetería", "Tu coche"), (state.pages[2] as ServiceStationServicesPage).sections.map { it.title })
        assertEquals(true, (state.pages[0] as ServiceStationPromotionsPage).isSelected)

        model.handleEvent(ServiceStationAction.PageSelected(products))
        assertEquals(listOf(false, true, false), model.currentState().pages.map { it.isSelected })
    }

    @Test
    fun restaurantSectionsFollowTheDetailInOrderWithPhotoSizesAndNoEmptySection() {
        val items = restaurant("rt-tasca-puerto").currentState().items

        assertEquals(
            listOf(
                "HeaderSection", "TagsSection", "ScheduleSection", "AddressSection", "ActionsSection", "AuthorSection",
                "RecommendationSection", "AboutSection", "PlaceholderSection", "RelatedNewsSection"
            ),
            items.map { it.javaClass.simpleName }
        )
        val header = items.first() as RestaurantDetailSection.HeaderSection
        assertEquals(1200 to 800, header.images.single().dimensions!!.let { it.width to it.height })
        assertEquals("Marta Llorens", (items[5] as RestaurantDetailSection.AuthorSection).name)
    }

    @Test
    fun restaurantSharesItsLinkAndOpensDirectionsToItsNameAndAddress() {
        val model = restaurant("rt-tasca-puerto")
        val actions = mutableListOf<RestaurantDetailAction>()
        model.actionsLiveData.observeForever { actions += it }

        model.onAction(RestaurantDetailEvent.Start)
        model.onAction(RestaurantDetailEvent.Refresh)

        assertEquals("https://app.example/places/rt-tasca-puerto", (actions[0] as RestaurantDetailAction.ShareText).text)
        val directions = Uri.parse((actions[1] as RestaurantDetailAction.OpenUrl).url)
        assertEquals("www.google.com", directions.host)
        assertEquals("La+Tasca+del+Puerto+Carrer+de+la+Reina+40,+Valencia", directions.getQueryParameter("query"))
    }
}
