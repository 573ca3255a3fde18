package com.bratanex.guiarepsol.features.route.summary

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dispatch.DefaultDispatcherProvider
import app.memory.RouteCache
import app.navigation3.RouteSummaryDeletedAction
import app.navigation3.RouteSummaryViewModelFactory
import app.poi.usecase.KindedPoiRepository
import app.poi.usecase.RouteOrPreferencesSource
import app.presentation.ErrorFactoryImpl
import app.presentation.ScreenProvider
import app.remote.JsonMapper
import app.map.model.Coordinates
import app.route.model.RouteCreation
import backend.Backend
import com.bratanex.guiarepsol.base.presentation.BaseAction
import com.bratanex.guiarepsol.base.presentation.PermissionStatus
import com.bratanex.guiarepsol.data.api.base.ServiceBuilder
import com.bratanex.guiarepsol.data.api.datasources.RouteApiDataSource
import com.bratanex.guiarepsol.data.api.services.RouteService
import com.bratanex.guiarepsol.data.repositories.RouteRepositoryImpl
import com.bratanex.guiarepsol.features.route.summary.presentation.RouteSummaryAction
import com.bratanex.guiarepsol.features.route.summary.presentation.RouteSummaryArgs
import com.bratanex.guiarepsol.features.route.summary.presentation.RouteSummaryViewModel
import com.google.gson.GsonBuilder
import app.places.Place
import app.places.PlaceApi
import com.bratanex.guiarepsol.data.api.base.PlaceDeserializer
import com.bratanex.guiarepsol.data.api.base.PlaceDetailDeserializer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.awaitUntil
import testsupport.noNavigation

/** Route summary, built as the component builds it, over the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class RouteSummaryViewModelTest {
    private val backend = Backend.start(0)
    private val gson = GsonBuilder()
        .registerTypeAdapter(Place::class.java, PlaceDeserializer())
        .registerTypeAdapter(PlaceApi::class.java, PlaceDetailDeserializer())
        .create()
    private val routes = RouteRepositoryImpl(
        RouteApiDataSource(ServiceBuilder(gson, JsonMapper(gson), backend.baseUrl(), OkHttpClient()).retrofit().create(RouteService::class.java)),
        RouteCache()
    )

    @After
    fun stop() = backend.stop()

    @Test
    fun deleteRemovesTheRouteOnTheBackend() {
        val madrid = Coordinates(40.4169, -3.7035)
        val id = runBlocking { routes.create(RouteCreation(madrid, Coordinates(39.4699, -0.3763), emptyList())) }.getOrNull()!!
        val model = RouteSummaryViewModelFactory(
            noNavigation, ScreenProvider { PermissionStatus.Denied(false) }, ErrorFactoryImpl(null), DefaultDispatcherProvider(),
            KindedPoiRepository(routes, 0), RouteOrPreferencesSource(routes, 0), RouteSummaryArgs(id)
        ).createModel() as RouteSummaryViewModel
        val actions = mutableListOf<BaseAction>()
        model.actionsLiveData.observeForever { actions += it }
        model.load()
        awaitUntil { model.currentState().summary != null }

        model.onAction(RouteSummaryAction.Delete)
        awaitUntil { actions.any { it is RouteSummaryDeletedAction } }
        assertEquals(id, actions.filterIsInstance<RouteSummaryDeletedAction>().single().result.id)
        assertEquals(null, runBlocking { routes.getRoute(id) }.getOrNull())
    }
}
