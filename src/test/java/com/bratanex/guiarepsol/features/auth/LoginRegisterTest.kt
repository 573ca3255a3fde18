package com.bratanex.guiarepsol.features.auth

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.Right
import app.memory.MemorySourceList
import app.presentation.ContextStringResolver
import app.presentation.CurrentActivityTracker
import app.presentation.ErrorFactoryImpl
import app.presentation.ErrorMessage
import app.registration.CreateAccount
import app.remote.JsonMapper
import auth2.AuthRepositoryImpl
import auth2.ConfigRepositoryImpl
import backend.Backend
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.data.api.base.ServiceBuilder
import com.bratanex.guiarepsol.data.api.datasources.AuthApiDataSource
import com.bratanex.guiarepsol.data.api.datasources.ConfigApiDataSource
import com.bratanex.guiarepsol.data.api.services.AuthApiService
import com.bratanex.guiarepsol.data.api.services.ConfigApiService
import com.bratanex.guiarepsol.features.auth.login.presentation.LoginAction
import com.bratanex.guiarepsol.features.auth.login.presentation.LoginEffect
import com.bratanex.guiarepsol.features.auth.login.presentation.LoginViewModel
import com.bratanex.guiarepsol.features.auth.pass.change.main.presentation.ChangePasswordAction
import com.bratanex.guiarepsol.features.auth.pass.change.main.presentation.ChangePasswordArguments
import com.bratanex.guiarepsol.features.auth.pass.change.main.presentation.ChangePasswordEvent
import com.bratanex.guiarepsol.features.auth.pass.change.main.presentation.ChangePasswordViewModel
import com.bratanex.guiarepsol.features.auth.pass.recovery.presentation.PassRecoveryAction
import com.bratanex.guiarepsol.features.auth.pass.recovery.presentation.PassRecoveryEvent
import com.bratanex.guiarepsol.features.auth.pass.recovery.presentation.PassRecoveryViewModel
import com.bratanex.guiarepsol.features.auth.register.form.presentation.RegisterEvent
import com.bratanex.guiarepsol.features.auth.register.form.presentation.RegisterNavigation
import com.bratanex.guiarepsol.features.auth.register.form.presentation.RegisterViewModel
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.google.gson.Gson
import config.AppConfigHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import location.PendingIntentRequest
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.awaitUntil
import testsupport.noNavigation
import usecases.AuthenticateSocialUserUseCase
import usecases.CreateAccountUseCase
import usecases.GetRegisterInfoUseCase
import java.util.UUID

/** Login, register and password recovery, from the view models through the data layer to the sign-in stand-in. */
@RunWith(AndroidJUnit4::class)
class LoginRegisterTest {
    private val backend = Backend.start(0)
    private val retrofit = ServiceBuilder(Gson(), JsonMapper(Gson()), backend.baseUrl(), OkHttpClient()).retrofit()
    private val gigya = Gigya.getInstance(GigyaAccount::class.java)
    private val accounts = AuthRepositoryImpl(AuthApiDataSource(gigya, retrofit.create(AuthApiService::class.java)), MemorySourceList(emptyList()))
    private val config = AppConfigHolder(ConfigRepositoryImpl(ConfigApiDataSource(retrofit.create(ConfigApiService::class.java))))
    private val tracker = CurrentActivityTracker().apply { attachApplication(ApplicationProvider.getApplicationContext<Application>()) }
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val strings = ContextStringResolver(tracker)
    private val mail = "ana.${UUID.randomUUID()}@correo.es"

    @After
    fun stop() = backend.stop()

    /** An account whose mail was confirmed, as the stand-in keeps it after the user follows the link. */
    private fun confirmedAccount(password: String) {
        runBlocking { accounts.createAccount(CreateAccount("Ana", "Ruiz", mail, password, emptyList())) }
        gigya.confirmEmail(mail)
    }

    private fun login() = LoginViewModel(
        AuthenticateSocialUserUseCase(accounts), AuthenticateSocialUserUseCase(accounts), config, GetRegisterInfoUseCase(accounts),
        strings, DefaultDispatcherProvider(), ErrorFactoryImpl(strings), noNavigation
    )

    private fun LoginViewModel.submit(mail: String, password: String) {
        handleIntent(LoginAction.MailChanged(mail))
        handleIntent(LoginAction.PasswordChanged(password))
        handleIntent(LoginAction.SubmitClick)
    }

    @Test
    fun loginWithTheRightPasswordSignsIn() {
        confirmedAccount("Secreta123")
        val model = login()
        val effects = mutableListOf<LoginEffect>()
        model.actionsLiveData.observeForever { effects += it }
        model.submit(mail, "Secreta123")
        awaitUntil { effects.isNotEmpty() }
        assertTrue(effects.single() is LoginEffect.LoginSuccess)
        assertTrue(gigya.isLoggedIn())
    }

    @Test
    fun wrongPasswordShowsTheErrorAlertAndSignsNobodyIn() {
        confirmedAccount("Secreta123")
        val model = login()
        val alerts = mutableListOf<ErrorMessage>()
        model.alertsLiveData.observeForever { alerts += it }
        model.submit(mail, "Otra1234")
        awaitUntil { alerts.isNotEmpty() }
        assertEquals(activity.getString(R.string.error_default_message), alerts.single().message)
        assertFalse(model.currentState().isLoading)
        assertFalse(gigya.isLoggedIn())
    }

    @Test
    fun emptyMailShowsTheMailError() {
        val model = login()
        model.submit("", "Secreta123")
        assertEquals(activity.getString(R.string.email_input_error), model.currentState().emailError?.message)
        assertFalse(model.currentState().isLoading)
    }

    @Test
    fun blankRegisterFieldKeepsItFromGoingOnUntilFilled() {
        val model = RegisterViewModel(
            config, noNavigation, ErrorFactoryImpl(strings), strings, DefaultDispatcherProvider(),
            AuthenticateSocialUserUseCase(accounts), CreateAccountUseCase(accounts), GetRegisterInfoUseCase(accounts)
        )
        val navigations = mutableListOf<RegisterNavigation>()
        model.actionsLiveData.observeForever { navigations += it }
        model.load()
        awaitUntil { model.currentState().registerInformation.consents.isNotEmpty() }
        model.handleIntent(RegisterEvent.NameChanged("Ana"))
        model.handleIntent(RegisterEvent.EmailChanged(mail))
        model.handleIntent(RegisterEvent.PasswordChanged("Secreta123"))
        model.handleIntent(RegisterEvent.ConfirmPasswordChanged("Secreta123"))
        assertFalse(model.currentState().isRegisterEnabled)
        model.handleIntent(RegisterEvent.RetryClicked)
        assertFalse(model.currentState().isLoading)

        model.handleIntent(RegisterEvent.LastNameChanged("Ruiz"))
        assertTrue(model.currentState().isRegisterEnabled)
        model.handleIntent(RegisterEvent.RetryClicked)
        awaitUntil { navigations.isNotEmpty() }
        assertEquals(mail, (navigations.single() as RegisterNavigation.ToConfirmation).args.mail)
    }

    @Test
    fun recoveryMailForAKnownAccountThenTheLinkChangesThePassword() {
        confirmedAccount("Secreta123")
        val recovery = PassRecoveryViewModel(CreateAccountUseCase(accounts), strings, DefaultDispatcherProvider(), ErrorFactoryImpl(strings), noNavigation)
        val recovered = mutableListOf<PassRecoveryAction>()
        recovery.actionsLiveData.observeForever { recovered += it }
        recovery.onEvent(PassRecoveryEvent.MailChanged(mail))
        recovery.onEvent(PassRecoveryEvent.Submit)
        awaitUntil { recovered.isNotEmpty() }
        assertEquals(PassRecoveryAction.Success, recovered.single())
        val token = gigya.getPasswordResetToken(mail)
        assertNotNull(token)

        val change = ChangePasswordViewModel(
            config, PendingIntentRequest(accounts), noNavigation, ErrorFactoryImpl(strings), strings,
            DefaultDispatcherProvider(), ChangePasswordArguments(token!!)
        )
        val changed = mutableListOf<ChangePasswordAction>()
        change.actionsLiveData.observeForever { changed += it }
        change.onEvent(ChangePasswordEvent.PasswordChanged("Nueva1234"))
        change.onEvent(ChangePasswordEvent.ConfirmPasswordChanged("Nueva1234"))
        change.onEvent(ChangePasswordEvent.Continue)
        awaitUntil { changed.isNotEmpty() }
        assertEquals(ChangePasswordAction.NavigateToConfirmation, changed.single())
        assertTrue(runBlocking { accounts.login(mail, "Nueva1234").first() } is Right)
    }
}
