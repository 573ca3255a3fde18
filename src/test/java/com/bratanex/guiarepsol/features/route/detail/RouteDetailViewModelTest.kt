package com.bratanex.guiarepsol.features.route.detail

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.Right
import app.flags.GmsFlagStore
import app.memory.FiltersCache
import app.memory.LocationMemoryDataSource
import app.memory.RouteCache
import app.navigation.SectionNavigator
import app.places.Place
import app.places.PlaceApi
import app.poi.usecase.KindedPoiRepository
import app.poi.usecase.PoiDetailsUseCase
import app.poi.usecase.PoiRepositoryProvider
import app.poi.usecase.PoiRepositoryWrapper
import app.poi.usecase.PoiSummaryUseCase
import app.poi.usecase.RouteOrPreferencesSource
import app.presentation.CurrentActivityTracker
import app.presentation.ErrorFactoryImpl
import app.presentation.ScreenProvider
import app.presentation.StringResolver
import app.presentation.UiEffect
import app.remote.JsonMapper
import app.repository.AccountRepository
import backend.Backend
import com.bratanex.guiarepsol.base.presentation.PermissionStatus
import com.bratanex.guiarepsol.base.presentation.component.AuthGatewayComponent
import com.bratanex.guiarepsol.data.api.base.PlaceDeserializer
import com.bratanex.guiarepsol.data.api.base.PlaceDetailDeserializer
import com.bratanex.guiarepsol.data.api.base.ServiceBuilder
import com.bratanex.guiarepsol.data.api.datasources.FiltersApiDataSource
import com.bratanex.guiarepsol.data.api.datasources.LocationApiDataSource
import com.bratanex.guiarepsol.data.api.datasources.RouteApiDataSource
import com.bratanex.guiarepsol.data.api.services.FiltersService
import com.bratanex.guiarepsol.data.api.services.LocationService
import com.bratanex.guiarepsol.data.api.services.RouteService
import com.bratanex.guiarepsol.data.di.DatastoreDataSourcesModule
import com.bratanex.guiarepsol.data.framework.LocationFrameworkDataSource
import com.bratanex.guiarepsol.data.repositories.FiltersRepositoryImpl
import com.bratanex.guiarepsol.data.repositories.LocationRepositoryImpl
import com.bratanex.guiarepsol.data.repositories.RouteRepositoryImpl
import com.bratanex.guiarepsol.domain.usecases.route.GetRouteSearchArea
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailAction
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailArgs
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailViewModel
import com.google.gson.GsonBuilder
import domain.api.LocationListProvider
import domain.api.PlaceRepositoryHolder
import effects.CloseEffect
import app.map.MapProjectionChange
import app.map.MapViewport
import app.map.model.Coordinates
import com.bratanex.guiarepsol.features.route.detail.presentation.SelectedPlace
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.awaitUntil
import testsupport.noNavigation
import java.lang.reflect.Proxy

/** Route detail from the view model through the repositories to the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class RouteDetailViewModelTest {
    private val backend = Backend.start(0)

    @After
    fun stop() = backend.stop()

    /** Built as the project's component builds it; the map reports it has loaded. */
    private fun loaded(routeId: String): RouteDetailViewModel {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val gson = GsonBuilder()
            .registerTypeAdapter(Place::class.java, PlaceDeserializer())
            .registerTypeAdapter(PlaceApi::class.java, PlaceDetailDeserializer())
            .create()
        val retrofit = ServiceBuilder(gson, JsonMapper(gson), backend.baseUrl(), OkHttpClient()).retrofit()
        val dispatchers = DefaultDispatcherProvider()
        val places = LocationRepositoryImpl(
            LocationApiDataSource(retrofit.create(LocationService::class.java)), LocationFrameworkDataSource(context, dispatchers),
            LocationMemoryDataSource(), DatastoreDataSourcesModule().providesLocationDataStore(context)
        )
        val routes = RouteRepositoryImpl(RouteApiDataSource(retrofit.create(RouteService::class.java)), RouteCache())
        val filters = FiltersRepositoryImpl(FiltersApiDataSource(retrofit.create(FiltersService::class.java)), FiltersCache())
        val accounts = Proxy.newProxyInstance(AccountRepository::class.java.classLoader, arrayOf(AccountRepository::class.java)) { _, _, _ -> Right(Unit) } as AccountRepository
        val model = RouteDetailViewModel(
            GmsFlagStore(filters), noNavigation, ScreenProvider { PermissionStatus.Denied(false) }, ErrorFactoryImpl(null),
            StringResolver { id, args -> context.getString(id, *args) }, AuthGatewayComponent(CurrentActivityTracker(), SectionNavigator(accounts)),
            dispatchers, PlaceRepositoryHolder(places, 1), LocationListProvider(places), PoiDetailsUseCase(routes),
            KindedPoiRepository(routes, 2), PoiRepositoryWrapper(routes, 1), PoiRepositoryWrapper(routes, 0),
            RouteOrPreferencesSource(routes, 0), RouteOrPreferencesSource(routes, 2), PoiRepositoryProvider(routes, 0),
            GetRouteSearchArea(routes), PoiSummaryUseCase(routes), RouteDetailArgs(routeId)
        )
        model.load()
        model.sendAction(RouteDetailAction.SearchArea)
        awaitUntil { model.currentState().summary != null }
        return model
    }

    @Test
    fun theRouteStopsAreListedBetweenOriginAndDestination() {
        val summary = loaded("r-madrid-valencia").currentState().summary!!
        assertEquals("Madrid - Valencia", summary.title)
        assertEquals(listOf("ss-motilla", "rt-meson-camino"), summary.stops.map { it.place?.id })
        assertTrue(summary.stops.all { it.isEditable })
    }

    @Test
    fun aRemovedStopLeavesTheRouteAndComesBackWhenAdded() {
        val model = loaded("r-madrid-valencia")
        val stop = model.currentState().summary!!.stops.first().place!!

        model.sendAction(RouteDetailAction.SetLoading(stop, true))
        awaitUntil { model.currentState().summary!!.stops.size == 1 }
        assertEquals("rt-meson-camino", model.currentState().summary!!.stops.single().place?.id)

        model.sendAction(RouteDetailAction.PlaceSelected(stop))
        awaitUntil { model.currentState().summary!!.stops.size == 2 }
        assertTrue(model.currentState().summary!!.stops.any { it.place?.id == stop.id })
    }

    @Test
    fun theMapShowsThePoisAlongTheRouteAndATappedOneIsPreviewed() {
        val model = loaded("r-madrid-valencia")
        val spain = MapViewport(Coordinates(44.0, 4.0), Coordinates(36.0, -9.5))
        model.sendAction(RouteDetailAction.MapMoved(MapProjectionChange(Coordinates(40.0, -3.0), spain, false)))
        awaitUntil { model.currentState().map.pois.isNotEmpty() && model.currentState().map.routeArea != null }

        val poi = model.currentState().map.pois.first { it.isRouteStop }
        model.sendAction(RouteDetailAction.PoiClicked(poi))
        awaitUntil { model.currentState().selectedPlace is SelectedPlace.Place }
        val preview = (model.currentState().selectedPlace as SelectedPlace.Place).place
        assertEquals(poi.id, preview.place.id)
        assertTrue(preview.selected)
    }

    @Test
    fun savingANewRouteSavesItAndClosesTheScreen() {
        val model = loaded("r-madrid-barcelona")
        assertTrue(model.currentState().isSavedEnabled)
        val effects = mutableListOf<UiEffect>()
        model.actionsLiveData.observeForever { effects += it }

        model.sendAction(RouteDetailAction.Stop)
        awaitUntil { effects.any { it === CloseEffect } }
        assertFalse(model.currentState().isSavedEnabled)
    }
}
