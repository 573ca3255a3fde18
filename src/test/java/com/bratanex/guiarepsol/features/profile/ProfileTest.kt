package com.bratanex.guiarepsol.features.profile

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.location.LocationAndFlagsDelegate
import app.memory.MemorySourceList
import app.memory.UserMemoryDataSource
import app.presentation.ErrorFactoryImpl
import app.presentation.StringResolver
import app.registration.CreateAccount
import app.remote.JsonMapper
import app.remote.SignatureInterceptor
import app.repository.AppInfo
import app.route.usecase.RouteRepositoryHolder
import auth.LogoutUseCase
import auth2.AuthRepositoryImpl
import backend.Backend
import com.bratanex.guiarepsol.data.api.base.ServiceBuilder
import com.bratanex.guiarepsol.data.api.datasources.AuthApiDataSource
import com.bratanex.guiarepsol.data.api.datasources.PushHandlerRegistrarImpl
import com.bratanex.guiarepsol.data.api.datasources.UserApiDataSource
import com.bratanex.guiarepsol.data.api.services.AuthApiService
import com.bratanex.guiarepsol.data.api.services.UserService
import com.bratanex.guiarepsol.data.repositories.UserRepositoryImpl
import com.bratanex.guiarepsol.domain.usecases.user.UnsubscribeProfile
import com.bratanex.guiarepsol.features.profile.main.presentation.ProfileAction
import com.bratanex.guiarepsol.features.profile.main.presentation.ProfileEffect
import com.bratanex.guiarepsol.features.profile.main.presentation.ProfileViewModel
import com.bratanex.guiarepsol.features.profile.personaldata.presentation.PersonalDataIntent
import com.bratanex.guiarepsol.features.profile.personaldata.presentation.PersonalDataViewModel
import com.bratanex.guiarepsol.features.profile.preferences.presentation.PreferencesEvent
import com.bratanex.guiarepsol.features.profile.preferences.presentation.PreferencesViewModel
import com.bratanex.guiarepsol.features.profile.unsubscribe.main.presentation.UnsubscribeAction
import com.bratanex.guiarepsol.features.profile.unsubscribe.main.presentation.UnsubscribeEvent
import com.bratanex.guiarepsol.features.profile.unsubscribe.main.presentation.UnsubscribeViewModel
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import location.PendingIntentRequest
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.awaitUntil
import testsupport.noNavigation

/** Profile, personal data, preferences and unsubscribe through the user and account repositories, against the backend and sign-in stand-ins. */
@RunWith(AndroidJUnit4::class)
class ProfileTest {
    private val backend = Backend.start(0)
    private val gigya = Gigya.getInstance(GigyaAccount::class.java)
    private val gson = GsonBuilder().create()
    private val services = ServiceBuilder(
        gson, JsonMapper(gson), backend.baseUrl(), OkHttpClient.Builder().addInterceptor(SignatureInterceptor(gigya)).build()
    ).retrofit()
    private val auth = AuthRepositoryImpl(AuthApiDataSource(gigya, services.create(AuthApiService::class.java)), MemorySourceList(emptyList()))

    /** A user repository with its own (empty) profile cache, as after a new start of the app. */
    private fun users() = UserRepositoryImpl(UserApiDataSource(services.create(UserService::class.java)), UserMemoryDataSource(), PushHandlerRegistrarImpl())

    private fun readBack() = runBlocking { users().observeFavorites(false).first().getOrNull()!! }

    private fun signIn(email: String) = runBlocking {
        auth.createAccount(CreateAccount("Lucía", "Martín", email, "Clave-1234", emptyList()))
        gigya.confirmEmail(email)
        auth.login(email, "Clave-1234").first()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun personalDataChangeIsSavedAndReadBack() {
        val users = users()
        val model = PersonalDataViewModel(RouteRepositoryHolder(users), PendingIntentRequest(users), DefaultDispatcherProvider(), ErrorFactoryImpl(null), noNavigation)
        model.load()
        awaitUntil { model.currentState().personalData?.firstName == "Lucía" }

        model.onIntent(PersonalDataIntent.LastNameChanged("García"))
        assertTrue(model.currentState().isSaveEnabled)
        model.onIntent(PersonalDataIntent.SaveClicked)
        awaitUntil { !model.currentState().isLoading && model.currentState().personalData?.lastName == "García" }
        assertFalse(model.currentState().isSaveEnabled)
        assertEquals("García", readBack().lastName)
    }

    @Test
    fun preferencesChangesAreSavedAndReadBack() {
        val users = users()
        val model = PreferencesViewModel(RouteRepositoryHolder(users), LocationAndFlagsDelegate(users), DefaultDispatcherProvider(), ErrorFactoryImpl(null), noNavigation)
        model.loadProfile()
        awaitUntil { model.currentState().preferenceSettings != null }

        model.onEvent(PreferencesEvent.PushNotificationsChanged(true))
        awaitUntil { readBack().pushNotifications }
        model.onEvent(PreferencesEvent.NewsletterChanged(false))
        awaitUntil { !readBack().newsletter }
        // the first change is kept when the second is sent
        assertTrue(readBack().pushNotifications)
    }

    @Test
    fun anUnsubscribedAccountCanNoLongerSignIn() {
        assertTrue(signIn("baja@example.com") is Right)
        val model = UnsubscribeViewModel(UnsubscribeProfile(users()) { auth.logout() }, DefaultDispatcherProvider(), ErrorFactoryImpl(null), noNavigation)
        val actions = mutableListOf<UnsubscribeEvent>()
        model.actionsLiveData.observeForever { actions += it }

        model.onEvent(UnsubscribeAction.OnEmailReasonChanged(true))
        model.onEvent(UnsubscribeAction.OnOtherReasonChanged("Ya no conduzco"))
        model.onEvent(UnsubscribeAction.OnUnsubscribeClick)
        awaitUntil { actions == listOf(UnsubscribeEvent.GoToConfirmation) }

        assertTrue(auth.getSession() is Left)
        assertTrue(runBlocking { auth.login("baja@example.com", "Clave-1234").first() } is Left)
    }

    @Test
    fun profileShowsTheUserAndLogoutEndsTheSession() {
        assertTrue(signIn("perfil@example.com") is Right)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val appInfo = object : AppInfo {
            override fun getVersionName() = "3.2.1"
            override fun getVersionCode() = 321
            override fun reset() = Unit
        }
        val model = ProfileViewModel(
            LogoutUseCase(auth), RouteRepositoryHolder(users()), appInfo, StringResolver { id, args -> context.getString(id, *args) },
            DefaultDispatcherProvider(), ErrorFactoryImpl(null), noNavigation
        )
        val actions = mutableListOf<ProfileEffect>()
        model.actionsLiveData.observeForever { actions += it }

        model.loadProfile()
        awaitUntil { model.currentState().profileInfo != null }
        assertEquals("LM", model.currentState().profileInfo?.initials)
        assertEquals("Versión 3.2.1", model.currentState().versionName)

        model.onEvent(ProfileAction.HelpClick)
        awaitUntil { actions == listOf(ProfileEffect.OpenMainActivity) }
        assertTrue(auth.getSession() is Left)
    }
}
