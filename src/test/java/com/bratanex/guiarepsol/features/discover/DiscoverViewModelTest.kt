package com.bratanex.guiarepsol.features.discover

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.Right
import app.flags.GmsFlagStore
import app.location.LocationAndFlagsDelegate
import app.memory.LocationMemoryDataSource
import app.navigation.SectionNavigator
import app.presentation.ErrorFactoryImpl
import app.presentation.ScreenProvider
import app.remote.JsonMapper
import app.repository.AccountRepository
import auth2.DiscoverRepositoryImpl
import auth2.InboxRepositoryImpl
import backend.Backend
import com.bratanex.guiarepsol.base.presentation.PermissionStatus
import com.bratanex.guiarepsol.data.api.base.ServiceBuilder
import com.bratanex.guiarepsol.data.api.datasources.DiscoverApiDataSource
import com.bratanex.guiarepsol.data.api.datasources.InboxDataSource
import com.bratanex.guiarepsol.data.api.datasources.LocationApiDataSource
import com.bratanex.guiarepsol.data.api.services.DiscoverService
import com.bratanex.guiarepsol.data.api.services.LocationService
import com.bratanex.guiarepsol.data.di.DatastoreDataSourcesModule
import com.bratanex.guiarepsol.data.framework.LocationFrameworkDataSource
import com.bratanex.guiarepsol.data.repositories.LocationRepositoryImpl
import com.bratanex.guiarepsol.domain.base.GlobalScopeImpl
import com.bratanex.guiarepsol.features.discover.locations.presentation.SelectLocationViewModel
import com.bratanex.guiarepsol.features.discover.main.presentation.DiscoverAction
import com.bratanex.guiarepsol.features.discover.main.presentation.DiscoverSection
import com.bratanex.guiarepsol.features.discover.main.presentation.DiscoverViewModel
import com.google.gson.Gson
import discover.PromotionDetailEffect
import domain.api.PlaceQuery
import domain.api.PlaceSourceA
import domain.api.SummaryFetcher
import java.lang.reflect.Proxy
import location.PendingIntentRequest
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.awaitUntil
import testsupport.noNavigation

/** Discover content from the backend stand-in; a promotion opens its detail. */
@RunWith(AndroidJUnit4::class)
class DiscoverViewModelTest {
    private val backend = Backend.start(0)

    @After
    fun stop() = backend.stop()

    @Test
    fun contentShowsHeaderPromotionsAndPostsAndAPromotionOpensItsDetail() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val gson = Gson()
        val retrofit = ServiceBuilder(gson, JsonMapper(gson), backend.baseUrl(), OkHttpClient()).retrofit()
        val dispatchers = DefaultDispatcherProvider()
        val places = LocationRepositoryImpl(
            LocationApiDataSource(retrofit.create(LocationService::class.java)), LocationFrameworkDataSource(context, dispatchers),
            LocationMemoryDataSource(), DatastoreDataSourcesModule().providesLocationDataStore(context)
        )
        val discover = DiscoverRepositoryImpl(DiscoverApiDataSource(retrofit.create(DiscoverService::class.java)))
        val accounts = Proxy.newProxyInstance(AccountRepository::class.java.classLoader, arrayOf(AccountRepository::class.java)) { _, _, _ -> Right(Unit) } as AccountRepository
        val model = DiscoverViewModel(
            LocationAndFlagsDelegate(InboxRepositoryImpl(InboxDataSource(GlobalScopeImpl(dispatchers)))), GmsFlagStore(discover),
            SectionNavigator(accounts), SummaryFetcher(places), PlaceSourceA(places, 2), PlaceQuery(places, 2), PlaceSourceA(places, 0),
            ScreenProvider { PermissionStatus.Denied(false) }, dispatchers, ErrorFactoryImpl(null), noNavigation
        )
        val actions = mutableListOf<Any>()
        model.actionsLiveData.observeForever { actions += it }

        model.load()
        awaitUntil { model.currentState().items.any { it is DiscoverSection.Promotions } }
        val items = model.currentState().items
        assertTrue(items.any { it is DiscoverSection.Header })
        assertTrue(items.any { it is DiscoverSection.PostsSection })
        val promo = items.filterIsInstance<DiscoverSection.Promotions>().single().promotions.first()

        model.sendIntent(DiscoverAction.PromoSelectedAction(promo))
        assertEquals(promo.id, (actions.filterIsInstance<PromotionDetailEffect>().single()).args.id)
    }

    @Test
    fun areaPickerListsTheDiscoverAreas() {
        val gson = Gson()
        val retrofit = ServiceBuilder(gson, JsonMapper(gson), backend.baseUrl(), OkHttpClient()).retrofit()
        val discover = DiscoverRepositoryImpl(DiscoverApiDataSource(retrofit.create(DiscoverService::class.java)))
        val model = SelectLocationViewModel(PendingIntentRequest(discover), DefaultDispatcherProvider(), ErrorFactoryImpl(null), noNavigation)
        model.load()
        awaitUntil { model.currentState().locations.isNotEmpty() }
        assertEquals(listOf("Madrid", "Valencia", "Sevilla", "Bilbao"), model.currentState().locations.map { it.name })
    }
}
