package com.bratanex.guiarepsol.features.route.home

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dispatch.DefaultDispatcherProvider
import app.memory.RouteCache
import app.poi.usecase.KindedPoiRepository
import app.presentation.ErrorFactoryImpl
import app.presentation.ScreenProvider
import app.remote.JsonMapper
import backend.Backend
import com.bratanex.guiarepsol.base.presentation.PermissionStatus
import com.bratanex.guiarepsol.data.api.base.ServiceBuilder
import com.bratanex.guiarepsol.data.api.datasources.RouteApiDataSource
import com.bratanex.guiarepsol.data.api.services.RouteService
import com.bratanex.guiarepsol.data.repositories.RouteRepositoryImpl
import com.bratanex.guiarepsol.features.route.home.presentation.RouteHomeAction
import com.bratanex.guiarepsol.features.route.home.presentation.RouteHomeNavigation
import com.bratanex.guiarepsol.features.route.home.presentation.RouteHomeViewModel
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import route.home.RouteHomeViewModelFactory
import testsupport.awaitUntil
import testsupport.noNavigation

/** The routes tab, built as the component builds it, over the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class RouteHomeViewModelTest {
    private val backend = Backend.start(0)

    @After
    fun stop() = backend.stop()

    @Test
    fun listsTheBackendsRoutesAndOpensTheOneChosen() {
        val gson = Gson()
        val routes = RouteRepositoryImpl(
            RouteApiDataSource(ServiceBuilder(gson, JsonMapper(gson), backend.baseUrl(), OkHttpClient()).retrofit().create(RouteService::class.java)),
            RouteCache()
        )
        val model = RouteHomeViewModelFactory(
            KindedPoiRepository(routes, 1), ScreenProvider { PermissionStatus.Denied(false) }, DefaultDispatcherProvider(),
            ErrorFactoryImpl(null), noNavigation
        ).createModel() as RouteHomeViewModel
        val actions = mutableListOf<RouteHomeNavigation>()
        model.actionsLiveData.observeForever { actions += it }

        model.load()
        awaitUntil { model.currentState().lastRoutes.isNotEmpty() }
        assertTrue(model.currentState().lastRoutes.any { it.id == "r-madrid-valencia" })

        model.onAction(RouteHomeAction.RouteSelected(model.currentState().lastRoutes.first()))
        assertEquals(model.currentState().lastRoutes.first().id, (actions.single() as RouteHomeNavigation.RouteDetail).args.id)
    }
}
