package com.bratanex.guiarepsol.features.pelvatra

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dispatch.DefaultDispatcherProvider
import app.location.LocationAndFlagsDelegate
import app.memory.LocationMemoryDataSource
import app.memory.RouteCache
import app.places.Place
import app.places.PlaceApi
import app.poi.usecase.PoiRepositoryProvider
import app.poi.usecase.PoiRepositoryWrapper
import app.presentation.ActivityProvider
import app.presentation.ContextStringResolver
import app.presentation.ErrorFactoryImpl
import app.remote.JsonMapper
import auth2.InboxRepositoryImpl
import backend.Backend
import com.bratanex.guiarepsol.data.api.base.PlaceDeserializer
import com.bratanex.guiarepsol.data.api.base.PlaceDetailDeserializer
import com.bratanex.guiarepsol.data.api.base.ServiceBuilder
import com.bratanex.guiarepsol.data.api.datasources.InboxDataSource
import com.bratanex.guiarepsol.data.api.datasources.LocationApiDataSource
import com.bratanex.guiarepsol.data.api.datasources.RouteApiDataSource
import com.bratanex.guiarepsol.data.api.services.LocationService
import com.bratanex.guiarepsol.data.api.services.RouteService
import com.bratanex.guiarepsol.data.di.DatastoreDataSourcesModule
import com.bratanex.guiarepsol.data.framework.LocationFrameworkDataSource
import com.bratanex.guiarepsol.data.repositories.LocationRepositoryImpl
import com.bratanex.guiarepsol.data.repositories.RouteRepositoryImpl
import com.bratanex.guiarepsol.domain.base.GlobalScopeImpl
import com.bratanex.guiarepsol.features.pelvatra.presentation.PelvaTraAction
import com.bratanex.guiarepsol.features.pelvatra.presentation.PelvaTraEvent
import com.bratanex.guiarepsol.features.pelvatra.presentation.PelvaTraViewModel
import com.google.gson.GsonBuilder
import domain.api.PlaceSourceA
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import pelvatra.state.PelvaTraPlaces
import pelvatra.state.PelvaTraViewModelFactory
import testsupport.awaitUntil
import testsupport.noNavigation

/** The my-guide tab, built as the component builds it, over the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class MyGuideViewModelTest {
    private val backend = Backend.start(0)

    @After
    fun stop() = backend.stop()

    @Test
    fun listsTheUsersSavedListsAndOpensOnesDetail() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val dispatchers = DefaultDispatcherProvider()
        val gson = GsonBuilder()
            .registerTypeAdapter(Place::class.java, PlaceDeserializer())
            .registerTypeAdapter(PlaceApi::class.java, PlaceDetailDeserializer())
            .create()
        val retrofit = ServiceBuilder(gson, JsonMapper(gson), backend.baseUrl(), OkHttpClient()).retrofit()
        val places = LocationRepositoryImpl(
            LocationApiDataSource(retrofit.create(LocationService::class.java)), LocationFrameworkDataSource(context, dispatchers),
            LocationMemoryDataSource(), DatastoreDataSourcesModule().providesLocationDataStore(context)
        )
        val routes = RouteRepositoryImpl(RouteApiDataSource(retrofit.create(RouteService::class.java)), RouteCache())
        val appContext = ContextStringResolver(object : ActivityProvider {
            override val activity: Activity? = null
            override fun attachApplication(application: Application) = Unit
        })
        val model = PelvaTraViewModelFactory(
            LocationAndFlagsDelegate(InboxRepositoryImpl(InboxDataSource(GlobalScopeImpl(dispatchers)))),
            PlaceSourceA(places, 1), PoiRepositoryProvider(routes, 1), PoiRepositoryWrapper(routes, 2),
            appContext, dispatchers, ErrorFactoryImpl(appContext), noNavigation
        ).createModel() as PelvaTraViewModel
        val actions = mutableListOf<PelvaTraEvent>()
        model.actionsLiveData.observeForever { actions += it }

        model.load()
        awaitUntil { !model.currentState().isLoading && model.currentState().pages.filterIsInstance<PelvaTraPlaces>().single().places.isNotEmpty() }
        // only the user's own list, with its two places; another user's list is not shown
        val list = model.currentState().pages.filterIsInstance<PelvaTraPlaces>().single().places.single()
        assertEquals(listOf("list-favoritos", "Favoritos", "2"), listOf(list.id, list.name, list.count.toString()))

        model.handleAction(PelvaTraAction.ListSelectedAction(list))
        assertEquals("list-favoritos", (actions.single() as PelvaTraEvent.OpenSavedPlaces).listId.listId)
    }
}
