package com.bratanex.guiarepsol.features.promotions

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.analytics.events.AnalyticsEvent
import app.analytics.events.ParticipatePromotionEvent
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.navigation.SectionNavigator
import app.presentation.ContextStringResolver
import app.presentation.CurrentActivityTracker
import app.presentation.ErrorFactoryImpl
import app.presentation.Navigator
import app.promotions.GetPromotionDetailUseCase
import app.remote.JsonMapper
import app.repository.AccountRepository
import app.subscriptions.SubscribePromotionUseCase
import auth2.DiscoverRepositoryImpl
import backend.Backend
import com.bratanex.guiarepsol.base.presentation.component.AuthGatewayComponent
import com.bratanex.guiarepsol.data.api.base.ServiceBuilder
import com.bratanex.guiarepsol.data.api.datasources.DiscoverApiDataSource
import com.bratanex.guiarepsol.data.api.services.DiscoverService
import com.bratanex.guiarepsol.domain.base.Either
import com.bratanex.guiarepsol.features.auth.gateway.ui.AuthGatewayActivity
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailAction
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailArgs
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailEvent
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailViewModel
import com.google.gson.Gson
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.awaitUntil

/** Promotion detail and subscription, from the view model through the data layer to the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class PromotionDetailViewModelTest {
    private val backend = Backend.start(0)
    private val gson = Gson()
    private val discover = DiscoverRepositoryImpl(
        DiscoverApiDataSource(ServiceBuilder(gson, JsonMapper(gson), backend.baseUrl(), OkHttpClient()).retrofit().create(DiscoverService::class.java))
    )
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val tracker = CurrentActivityTracker().apply { attachApplication(ApplicationProvider.getApplicationContext<Application>()) }
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @After
    fun stop() = backend.stop()

    private fun viewModel(session: Either<Unit>): PromotionDetailViewModel {
        val accounts = Proxy.newProxyInstance(AccountRepository::class.java.classLoader, arrayOf(AccountRepository::class.java)) { _, _, _ -> session } as AccountRepository
        val navigator = object : Navigator {
            override fun navigate(route: String) = Unit
            override fun setState(event: AnalyticsEvent) {
                tracked += event
            }
        }
        return PromotionDetailViewModel(
            PromotionDetailArgs("promo-cafe"), GetPromotionDetailUseCase(discover), SubscribePromotionUseCase(discover),
            AuthGatewayComponent(tracker, SectionNavigator(accounts)), DefaultDispatcherProvider(),
            ErrorFactoryImpl(ContextStringResolver(tracker)), navigator
        )
    }

    private fun loaded(session: Either<Unit>) = viewModel(session).apply {
        load()
        awaitUntil { currentState().detail != null }
    }

    @Test
    fun signedInUserSubscribesAndIsShownTheConfirmation() {
        val model = loaded(Right(Unit))
        assertEquals("Café gratis en tu parada", model.currentState().detail?.title)
        assertEquals(false, model.currentState().detail?.isUserRegistered)

        val actions = mutableListOf<PromotionDetailAction>()
        model.actionsLiveData.observeForever { actions += it }
        model.onEvent(PromotionDetailEvent.Register)
        awaitUntil { model.currentState().detail?.isUserRegistered == true }
        assertTrue(actions.single() is PromotionDetailAction.ShowSubscriptionMessage)
        assertTrue(tracked.single() is ParticipatePromotionEvent)
        assertEquals(true, loaded(Right(Unit)).currentState().detail?.isUserRegistered)
    }

    @Test
    fun withoutSessionRegisteringOpensTheGatewayAndSubscribesNothing() {
        val model = loaded(Left(IllegalStateException("no session")))
        model.onEvent(PromotionDetailEvent.Register)
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(AuthGatewayActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(false, loaded(Right(Unit)).currentState().detail?.isUserRegistered)
    }
}
