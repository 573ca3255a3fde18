package com.bratanex.guiarepsol.features.explore

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dispatch.DefaultDispatcherProvider
import app.memory.FiltersCache
import app.memory.LocationMemoryDataSource
import app.places.Place
import app.places.PlaceApi
import app.presentation.ErrorFactoryImpl
import app.presentation.ScreenProvider
import app.presentation.StringResolver
import app.remote.JsonMapper
import backend.Backend
import com.bratanex.guiarepsol.base.presentation.PermissionStatus
import com.bratanex.guiarepsol.data.api.base.PlaceDeserializer
import com.bratanex.guiarepsol.data.api.base.PlaceDetailDeserializer
import com.bratanex.guiarepsol.data.api.base.ServiceBuilder
import com.bratanex.guiarepsol.data.api.datasources.FiltersApiDataSource
import com.bratanex.guiarepsol.data.api.datasources.LocationApiDataSource
import com.bratanex.guiarepsol.data.api.services.FiltersService
import com.bratanex.guiarepsol.data.api.services.LocationService
import com.bratanex.guiarepsol.data.di.DatastoreDataSourcesModule
import com.bratanex.guiarepsol.data.framework.LocationFrameworkDataSource
import com.bratanex.guiarepsol.data.repositories.FiltersRepositoryImpl
import com.bratanex.guiarepsol.data.repositories.LocationRepositoryImpl
import com.bratanex.guiarepsol.domain.usecases.filters.GetExploreFilters
import com.bratanex.guiarepsol.features.explore.main.presentation.ExploreEffect
import com.bratanex.guiarepsol.features.explore.main.presentation.ExploreEvent
import com.bratanex.guiarepsol.features.explore.main.presentation.ExploreViewModel
import com.bratanex.guiarepsol.features.explore.main.presentation.PlacesListState
import com.google.gson.GsonBuilder
import domain.api.LocationListProvider
import domain.api.PlaceLookup
import domain.api.PlaceSourceA
import domain.api.PlaceSourceImpl
import domain.api.SummaryFetcher
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.awaitUntil
import testsupport.noNavigation

/** Explore without location permission: the search falls back to Spain and fills list and map. */
@RunWith(AndroidJUnit4::class)
class ExploreViewModelTest {
    private val backend = Backend.start(0)

    @After
    fun stop() = backend.stop()

    @Test
    fun deniedLocationSearchesTheDefaultAreaAndShowsItsPlaces() {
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
        val model = ExploreViewModel(
            noNavigation, ScreenProvider { PermissionStatus.Denied(false) }, ErrorFactoryImpl(null),
            StringResolver { id, args -> context.getString(id, *args) }, dispatchers,
            GetExploreFilters(FiltersRepositoryImpl(FiltersApiDataSource(retrofit.create(FiltersService::class.java)), FiltersCache())),
            PlaceSourceA(places, 3), PlaceSourceImpl(places, 3), PlaceLookup(places, 0), LocationListProvider(places), SummaryFetcher(places), null
        )
        val effects = mutableListOf<ExploreEffect>()
        model.actionsLiveData.observeForever { effects += it }

        model.load()
        model.onEvent(ExploreEvent.MapReady)
        awaitUntil { effects.any { it is ExploreEffect.DismissRequest } }
        effects.filterIsInstance<ExploreEffect.DismissRequest>().first().onDismiss()

        awaitUntil { model.currentState().placesList is PlacesListState.Results }
        assertTrue((model.currentState().placesList as PlacesListState.Results).places.isNotEmpty())
        awaitUntil { model.currentState().map.pois.isNotEmpty() }
        assertTrue(model.currentState().filters.isNotEmpty())
    }
}
