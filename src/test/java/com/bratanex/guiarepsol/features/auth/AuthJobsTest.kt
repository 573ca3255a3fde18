/*
 * Drives the sign-in flows through the app's activities and view models under Robolectric, with
 * AppBackend answering the app's requests and a Gigya instance holding accounts and the session.
 * Tests reach a screen either by launching it directly or by waiting in started for the app to
 * request it and then launching that intent. This way navigation is checked as the app itself
 * performs it. Input goes straight into each view model's handleIntent or onEvent. Results are
 * read from currentState, alert LiveData, started intents and the Gigya login state.
 */
package com.bratanex.guiarepsol.features.auth

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.presentation.ErrorMessage
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.dialog.InfoDialog
import com.bratanex.guiarepsol.domain.models.auth.SocialNetwork
import com.bratanex.guiarepsol.features.auth.gateway.ui.AuthGatewayActivity
import com.bratanex.guiarepsol.features.auth.login.presentation.LoginAction
import com.bratanex.guiarepsol.features.auth.login.presentation.LoginViewModel
import com.bratanex.guiarepsol.features.auth.login.ui.LoginActivity
import com.bratanex.guiarepsol.features.auth.pass.change.confirmation.ui.ConfirmationChangePassFragment
import com.bratanex.guiarepsol.features.auth.pass.change.main.presentation.ChangePasswordEvent
import com.bratanex.guiarepsol.features.auth.pass.change.main.presentation.ChangePasswordViewModel
import com.bratanex.guiarepsol.features.auth.pass.change.main.ui.ChangePasswordActivity
import com.bratanex.guiarepsol.features.auth.pass.recovery.presentation.PassRecoveryEvent
import com.bratanex.guiarepsol.features.auth.pass.recovery.presentation.PassRecoveryViewModel
import com.bratanex.guiarepsol.features.auth.pass.recovery.ui.PassRecoveryFragment
import com.bratanex.guiarepsol.features.auth.register.confirmation.presentation.ConfirmationMailArgs
import com.bratanex.guiarepsol.features.auth.register.confirmation.presentation.ConfirmationMailViewModel
import com.bratanex.guiarepsol.features.auth.register.confirmation.ui.ConfirmationMailActivity
import com.bratanex.guiarepsol.features.auth.register.form.presentation.RegisterEvent
import com.bratanex.guiarepsol.features.auth.register.form.presentation.RegisterViewModel
import com.bratanex.guiarepsol.features.auth.register.form.ui.RegisterActivity
import com.bratanex.guiarepsol.features.auth.welcome.ui.WelcomeActivity
import com.bratanex.guiarepsol.features.main.ui.MainActivity
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailArgs
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailEvent
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailViewModel
import com.bratanex.guiarepsol.features.promotions.ui.PromotionDetailActivity
import com.bratanex.guiarepsol.features.splash.ui.SplashActivity
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.AppBackend
import testsupport.awaitUntil
import testsupport.launch
import testsupport.screen
import testsupport.signIn
import testsupport.viewModel

/** Welcome, gateway, login, register, confirmation mail, password recovery and change, run from the app's own screens. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h780dp")
class AuthJobsTest {
    /**
     * With order 0 this rule wraps the compose rule, so the backend is up before any screen starts
     * and is torn down after compose.
     */
    @get:Rule(order = 0)
    val app = AppBackend()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * One Gigya instance typed to GigyaAccount, used to create accounts, sign out, set social
     * identities and check isLoggedIn.
     */
    private val gigya = Gigya.getInstance(GigyaAccount::class.java)
    /**
     * A getter, so each use asks ApplicationProvider afresh instead of holding a context from
     * construction.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /** Waits for the app to start [A] and returns its intent (the other started activities are dropped). */
    private inline fun <reified A> started(): Intent {
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        var found: Intent? = null
        awaitUntil {
            // peekNextStartedActivity checks without removing, so the loop drains the queue only
            // while starts remain and stops at the first match. Starts read before it are dropped;
            // those after it stay queued for a later call.
            while (found == null && app.peekNextStartedActivity() != null) {
                // takeIf leaves found null for any other activity, so the loop keeps reading.
                found = app.nextStartedActivity.takeIf { it.component?.className == A::class.java.name }
            }
            found != null
        }
        return found!!
    }

    /** A confirmed account of the sign-in stand-in, signed out. */
    private fun account(password: String = "Secreta123"): String = signIn(password).also { gigya.logout() }

    /**
     * Opens the login activity and returns the view model of the screen it shows.
     */
    private fun loginScreen() = launch<LoginActivity>(LoginActivity.IntentFactory.createIntent(context)).screen().viewModel<LoginViewModel>()

    /**
     * Fills mail and password without submitting, so callers can observe alerts or state before
     * SubmitClick.
     */
    private fun login(mail: String, password: String): LoginViewModel {
        val model = loginScreen()
        model.handleIntent(LoginAction.MailChanged(mail))
        model.handleIntent(LoginAction.PasswordChanged(password))
        return model
    }

    @Test
    fun signedOutStartShowsTheWelcomePagesWhichLeadToRegisterAndLogin() {
        // A start with no session: the splash is expected to request the welcome activity, which
        // is then launched from that same intent.
        launch<SplashActivity>()
        val welcome = launch<WelcomeActivity>(started<WelcomeActivity>())
        // Looks the button up by its text from the app's resources, so the match follows whatever
        // label the screen shows.
        compose.onNodeWithText(welcome.getString(R.string.welcome_register_button)).performClick()
        started<RegisterActivity>()
        compose.onNodeWithText(welcome.getString(R.string.welcome_login_button)).performClick()
        started<LoginActivity>()
    }

    @Test
    fun signedOutUserIsSentThroughTheGatewayToSignIn() {
        // Starts on a promotion detail with no session. Its Register event must lead to the
        // gateway, not straight to login.
        val promotion = launch<PromotionDetailActivity>(PromotionDetailActivity.IntentFactory.createIntent(context, PromotionDetailArgs("promo-cafe")))
        promotion.screen().viewModel<PromotionDetailViewModel>().onEvent(PromotionDetailEvent.Register)
        val gateway = launch<AuthGatewayActivity>(started<AuthGatewayActivity>())
        compose.onNodeWithText(gateway.getString(R.string.welcome_login_button)).performClick()
        started<LoginActivity>()
        // Once login has started, the gateway must be finishing.
        assertTrue(gateway.isFinishing)
        assertTrue(app.backend.requests().none { it.endsWith("/subscription") }) // subscribes nothing
    }

    /** Runs [submit] with the device offline, so the password rule's settings can't be read: an alert must say so. */
    private fun offlineAlerts(alerts: LiveData<ErrorMessage>, submit: () -> Unit) {
        // The current capabilities are saved so they can be put back after the alert.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val online = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        // Empty capabilities make the active network report no internet, so the submit can't read
        // what it needs.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val shown = mutableListOf<ErrorMessage>()
        // observeForever needs no lifecycle owner, so the alert is caught without a started
        // observer.
        alerts.observeForever { shown += it }
        submit()
        awaitUntil { shown.isNotEmpty() }
        // Runs only after an alert arrived; restoring the network lets the caller's next submit go
        // through.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    @Test
    fun registeredAccountSignsInAndMainOpens() {
        val mail = account()
        // A successful sign-in shows up both as a start of MainActivity and as a session in Gigya.
        login(mail, "Secreta123").handleIntent(LoginAction.SubmitClick)
        started<MainActivity>()
        assertTrue(gigya.isLoggedIn())
    }

    @Test
    fun wrongPasswordShowsTheErrorAndSignsNobodyIn() {
        // Otra1234 is not the account's password, Secreta123.
        val model = login(account(), "Otra1234")
        val alerts = mutableListOf<ErrorMessage>()
        model.alertsLiveData.observeForever { alerts += it }
        model.handleIntent(LoginAction.SubmitClick)
        awaitUntil { alerts.isNotEmpty() }
        // A wrong password gives exactly one alert, with the default error text.
        assertEquals(context.getString(R.string.error_default_message), alerts.single().message)
        assertFalse(model.currentState().isLoading)
        assertFalse(gigya.isLoggedIn())
    }

    @Test
    fun malformedMailShowsTheMailErrorAndSendsNothing() {
        signIn() // a login that reached the sign-in service would end this session first
        val model = login("ana.correo.es", "Secreta123")
        model.handleIntent(LoginAction.SubmitClick)
        assertEquals(context.getString(R.string.email_input_error), model.currentState().emailError?.message)
        assertFalse(model.currentState().isLoading)
        // Gives background work 200 ms, then runs whatever it posted to the main thread before the
        // session is checked.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(gigya.isLoggedIn())
        model.handleIntent(LoginAction.MailChanged("ana@correo.es"))
        model.handleIntent(LoginAction.SubmitClick)
        assertNull(model.currentState().emailError) // a corrected mail clears the error
        // Waits for the corrected submit to stop loading, so no request is left running at the end
        // of the test.
        awaitUntil { !model.currentState().isLoading }
    }

    @Test
    fun socialSignInActivatesANewIdentityAndLinksOneWhoseMailHasAnAccountByItsPassword() {
        // A random mail makes the Google identity new on every run.
        gigya.setSocialIdentity("google", "nuevo.${UUID.randomUUID()}@gmail.com")
        val google = loginScreen()
        google.handleIntent(LoginAction.SocialLogin(SocialNetwork.Google))
        awaitUntil { google.currentState().inactiveAccount != null } // the service activation prompt
        // The test goes on from the activation prompt by sending RememberMeChanged(true).
        // MainActivity starting afterward shows the sign-in completed.
        google.handleIntent(LoginAction.RememberMeChanged(true))
        started<MainActivity>()
        assertTrue(gigya.isLoggedIn())

        // Signs out so the Facebook half starts with no session.
        gigya.logout()
        val mail = account()
        // The Facebook identity carries the mail of an account that already has a password.
        gigya.setSocialIdentity("facebook", mail)
        val facebook = loginScreen()
        facebook.handleIntent(LoginAction.SocialLogin(SocialNetwork.Facebook))
        awaitUntil { facebook.currentState().mergeAccountsState?.mail == mail } // the merge prompt
        // The existing account's password is entered, then RegisterClick submits the link.
        facebook.handleIntent(LoginAction.MergeAccountPasswordChanged("Secreta123"))
        facebook.handleIntent(LoginAction.RegisterClick)
        started<MainActivity>()
        assertTrue(gigya.isLoggedIn())
    }

    @Test
    fun newAccountGoesOnToTheConfirmationMailOnlyWithEveryFieldFilled() {
        // A random mail keeps every run's registration new.
        val mail = "ana.${UUID.randomUUID()}@correo.es"
        val register = launch<RegisterActivity>(RegisterActivity.IntentFactory.createIntent(context))
        val model = register.screen().viewModel<RegisterViewModel>()
        // Consents load from the backend; the form is filled only after they arrive.
        awaitUntil { model.currentState().registerInformation.consents.isNotEmpty() }
        model.handleIntent(RegisterEvent.NameChanged("Ana"))
        model.handleIntent(RegisterEvent.EmailChanged(mail))
        model.handleIntent(RegisterEvent.PasswordChanged("Secreta123"))
        model.handleIntent(RegisterEvent.ConfirmPasswordChanged("Secreta123"))
        // Without a last name the button stays disabled, and RetryClicked then starts no loading.
        assertFalse(model.currentState().isRegisterEnabled)
        model.handleIntent(RegisterEvent.RetryClicked)
        assertFalse(model.currentState().isLoading)

        model.handleIntent(RegisterEvent.LastNameChanged("Ruiz"))
        assertTrue(model.currentState().isRegisterEnabled)
        // The first submit runs offline and must only alert. The second runs with the network back
        // and goes on to the confirmation mail.
        offlineAlerts(model.alertsLiveData) { model.handleIntent(RegisterEvent.RetryClicked) }
        model.handleIntent(RegisterEvent.RetryClicked)
        val args = launch<ConfirmationMailActivity>(started<ConfirmationMailActivity>()).screen().viewModel<ConfirmationMailViewModel>()
        assertEquals(mail, args.currentState().mail)
        // The register screen finishes once the confirmation mail screen starts.
        assertTrue(register.isFinishing)
    }

    @Test
    fun confirmationMailIsSentAgainOnResend() {
        val mail = "ana.${UUID.randomUUID()}@correo.es"
        var regToken: String? = null
        // A registration left unconfirmed calls onPendingVerification with the token the
        // confirmation screen needs. regToken is read right after this call, so the !! below fails
        // if the callback has not run by then.
        gigya.register(mail, "Secreta123", emptyMap(), object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(account: GigyaAccount) = Unit
            override fun onError(error: GigyaError) = Unit
            override fun onPendingVerification(response: GigyaApiResponse, token: String?) { regToken = token }
        })
        val intent = ConfirmationMailActivity.IntentBuilder.createIntent(context, ConfirmationMailArgs(mail, regToken!!))
        val model = launch<ConfirmationMailActivity>(intent).screen().viewModel<ConfirmationMailViewModel>()
        assertEquals(mail, model.currentState().mail)
        val alerts = mutableListOf<ErrorMessage>()
        model.alertsLiveData.observeForever { alerts += it }
        model.resendEmail()
        awaitUntil { alerts.isNotEmpty() }
        // Exactly one alert, and it carries the resend success text.
        assertEquals(context.getString(R.string.resend_confirmation_success_message), alerts.single().message)
    }

    @Test
    fun recoveryFromLoginSendsTheMailForAKnownAccount() {
        val mail = account()
        val login = launch<LoginActivity>(LoginActivity.IntentFactory.createIntent(context))
        login.screen().viewModel<LoginViewModel>().handleIntent(LoginAction.PassRecoveryClick)
        // Recovery opens as a fragment inside the login activity, not as a new activity.
        awaitUntil { login.screen() is PassRecoveryFragment }
        val model = login.screen().viewModel<PassRecoveryViewModel>()
        // No reset token before the submit and one after it shows that the request reached this
        // account.
        assertNull(gigya.getPasswordResetToken(mail))
        model.onEvent(PassRecoveryEvent.MailChanged(mail))
        model.onEvent(PassRecoveryEvent.Submit)
        // An InfoDialog among the login activity's fragments marks that the request has finished.
        awaitUntil { login.supportFragmentManager.fragments.any { it is InfoDialog } }
        assertNotNull(gigya.getPasswordResetToken(mail))
    }

    @Test
    fun resetLinkOpensChangePasswordWhichSetsTheNewPassword() {
        val mail = account()
        // Asks for a reset so a token exists for the link; both callbacks ignore the outcome.
        gigya.forgotPassword(mail, object : GigyaCallback<GigyaApiResponse>() {
            override fun onSuccess(response: GigyaApiResponse) = Unit
            override fun onError(error: GigyaError) = Unit
        })
        // The token travels as the pwrt query parameter, and the link is opened through the splash
        // as a VIEW intent, as a tapped link would be.
        val link = Uri.parse("https://www.guia.example/recuperar-cuenta?pwrt=${gigya.getPasswordResetToken(mail)}")
        launch<SplashActivity>(Intent(Intent.ACTION_VIEW, link, context, SplashActivity::class.java))
        val change = launch<ChangePasswordActivity>(started<ChangePasswordActivity>())
        val model = change.screen().viewModel<ChangePasswordViewModel>()
        model.onEvent(ChangePasswordEvent.PasswordChanged("Nueva1234"))
        model.onEvent(ChangePasswordEvent.ConfirmPasswordChanged("Nueva1234"))
        // The first Continue runs offline and only alerts; the second one, online, must reach the
        // confirmation fragment.
        offlineAlerts(model.alertsLiveData) { model.onEvent(ChangePasswordEvent.Continue) }
        model.onEvent(ChangePasswordEvent.Continue)
        awaitUntil { change.screen() is ConfirmationChangePassFragment }
        // Signing in with the new password checks that the change took effect.
        login(mail, "Nueva1234").handleIntent(LoginAction.SubmitClick)
        awaitUntil { gigya.isLoggedIn() }
    }
}
