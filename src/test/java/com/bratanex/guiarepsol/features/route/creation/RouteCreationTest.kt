package com.bratanex.guiarepsol.features.route.creation

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dispatch.DefaultDispatcherProvider
import app.memory.LocationMemoryDataSource
import app.memory.RouteCache
import app.places.Place
import app.places.PlaceApi
import app.poi.usecase.PoiRepositoryHolder
import app.presentation.ErrorFactoryImpl
import app.presentation.ScreenProvider
import app.remote.JsonMapper
import app.route.creation.RouteCreationViewModelFactory
import app.routecreation.RouteCreationPreferencesViewModelFactory
import backend.Backend
import com.bratanex.guiarepsol.base.presentation.PermissionStatus
import com.bratanex.guiarepsol.data.api.base.PlaceDeserializer
import com.bratanex.guiarepsol.data.api.base.PlaceDetailDeserializer
import com.bratanex.guiarepsol.data.api.base.ServiceBuilder
import com.bratanex.guiarepsol.data.api.datasources.LocationApiDataSource
import com.bratanex.guiarepsol.data.api.datasources.RouteApiDataSource
import com.bratanex.guiarepsol.data.api.services.LocationService
import com.bratanex.guiarepsol.data.api.services.RouteService
import com.bratanex.guiarepsol.data.di.DatastoreDataSourcesModule
import com.bratanex.guiarepsol.data.framework.LocationFrameworkDataSource
import com.bratanex.guiarepsol.data.repositories.LocationRepositoryImpl
import com.bratanex.guiarepsol.data.repositories.RouteRepositoryImpl
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationAction
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationArgs
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationViewModel
import com.bratanex.guiarepsol.features.route.creation.journey.presentation.RouteCreationJourneyAction
import com.bratanex.guiarepsol.features.route.creation.journey.presentation.RouteCreationJourneyViewModel
import com.bratanex.guiarepsol.features.route.creation.preferences.presentation.PreferenceEvent
import com.bratanex.guiarepsol.features.route.creation.preferences.presentation.RouteCreationPreferencesViewModel
import com.google.gson.GsonBuilder
import domain.api.PlaceQuery
import domain.api.PlaceRepositoryHolder
import domain.api.PlaceSourceImpl
import domain.api.SummaryFetcher
import journeymodel.RouteCreationJourneyViewModelFactory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import route.model.PredictionItem
import route.model.RoutePreferences
import testsupport.awaitUntil
import testsupport.noNavigation
import java.time.Duration

/** The route creation wizard, built as the component builds it, over the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class RouteCreationTest {
    private val backend = Backend.start(0)
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val gson = GsonBuilder()
        .registerTypeAdapter(Place::class.java, PlaceDeserializer())
        .registerTypeAdapter(PlaceApi::class.java, PlaceDetailDeserializer())
        .create()
    private val retrofit = ServiceBuilder(gson, JsonMapper(gson), backend.baseUrl(), OkHttpClient()).retrofit()
    private val dispatchers = DefaultDispatcherProvider()
    private val places = LocationRepositoryImpl(
        LocationApiDataSource(retrofit.create(LocationService::class.java)), LocationFrameworkDataSource(context, dispatchers),
        LocationMemoryDataSource(), DatastoreDataSourcesModule().providesLocationDataStore(context)
    )
    private val routes = RouteRepositoryImpl(RouteApiDataSource(retrofit.create(RouteService::class.java)), RouteCache())
    private val parent = RouteCreationViewModelFactory(
        RouteCreationArgs(), PoiRepositoryHolder(routes, 0), dispatchers, ErrorFactoryImpl(null), noNavigation
    ).createModel() as RouteCreationViewModel
    private val actions = mutableListOf<RouteCreationAction>().also { list -> parent.actionsLiveData.observeForever { list += it } }

    @After
    fun stop() = backend.stop()

    private fun journey() = RouteCreationJourneyViewModelFactory(
        ScreenProvider { PermissionStatus.Denied(false) }, SummaryFetcher(places), PlaceRepositoryHolder(places, 2),
        PlaceQuery(places, 3), PlaceSourceImpl(places, 0), parent, dispatchers, ErrorFactoryImpl(null), noNavigation
    ).createModel() as RouteCreationJourneyViewModel

    private fun RouteCreationJourneyViewModel.choose(id: String, name: String, point: RouteCreationJourneyPoint) =
        handleAction(RouteCreationJourneyAction.ItemSelected(PredictionItem(id, name, point)))

    @Test
    fun aMissingOriginKeepsTheWizardFromGoingOn() {
        val journey = journey()
        journey.choose("loc-valencia", "Valencia", RouteCreationJourneyPoint.Destination)
        awaitUntil { journey.currentState().destinationName == "Valencia" }
        journey.handleAction(RouteCreationJourneyAction.Cancel)
        assertFalse(journey.currentState().isReady)
        assertEquals(emptyList<RouteCreationAction>(), actions)

        journey.choose("loc-madrid", "Madrid", RouteCreationJourneyPoint.Origin)
        awaitUntil { journey.currentState().isReady }
        journey.handleAction(RouteCreationJourneyAction.Cancel)
        assertEquals(listOf(RouteCreationAction.PointsSelected), actions)
    }

    @Test
    fun chosenPointsAndPreferencesOpenTheRouteTheBackendCreated() {
        val journey = journey()
        journey.choose("loc-madrid", "Madrid", RouteCreationJourneyPoint.Origin)
        journey.choose("loc-valencia", "Valencia", RouteCreationJourneyPoint.Destination)
        awaitUntil { journey.currentState().isReady }
        journey.handleAction(RouteCreationJourneyAction.Cancel)

        val preferences = RouteCreationPreferencesViewModelFactory(
            PoiRepositoryHolder(routes, 1), parent, dispatchers, ErrorFactoryImpl(null), noNavigation
        ).createModel() as RouteCreationPreferencesViewModel
        preferences.load()
        awaitUntil { preferences.currentState().preferences.preferences.isNotEmpty() }
        val first = preferences.currentState().preferences.preferences.filterIsInstance<RoutePreferences.SelectablePreference>().first()
        preferences.onEvent(PreferenceEvent.PreferenceSelectedEvent(first))
        preferences.onEvent(PreferenceEvent.ConfirmEvent)

        // The loading step stays at least TimeoutConstants.timeout, on the main looper's clock.
        awaitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            actions.last() is RouteCreationAction.Navigate
        }
        assertEquals(RouteCreationAction.Creating, actions[1])
        val id = (actions.last() as RouteCreationAction.Navigate).args.id
        awaitUntil { kotlinx.coroutines.runBlocking { routes.getRoute(id) }.getOrNull() != null }
    }
}
