package com.bratanex.guiarepsol.features.auth

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dispatch.Left
import app.dispatch.Right
import app.navigation.SectionNavigator
import app.presentation.CurrentActivityTracker
import app.repository.AccountRepository
import com.bratanex.guiarepsol.base.presentation.component.AuthGatewayComponent
import com.bratanex.guiarepsol.domain.base.Either
import com.bratanex.guiarepsol.features.auth.gateway.ui.AuthGatewayActivity
import com.bratanex.guiarepsol.features.auth.login.ui.LoginActivity
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h780dp")
class AuthGatewayTest {
    @get:Rule
    val compose = createAndroidComposeRule<AuthGatewayActivity>()

    @Test
    fun loginButtonOpensLoginAndClosesTheGateway() {
        compose.onNodeWithText("Iniciar sesión").performClick()
        assertTrue(compose.activity.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(compose.activity).nextStartedActivity.component?.className)
    }
}

@RunWith(AndroidJUnit4::class)
class AuthGatewayComponentTest {
    private fun session(result: Either<Unit>) = Proxy.newProxyInstance(
        AccountRepository::class.java.classLoader, arrayOf(AccountRepository::class.java)
    ) { _, _, _ -> result } as AccountRepository

    private fun intercept(result: Either<Unit>): Pair<ComponentActivity, Boolean> = runBlocking {
        val tracker = CurrentActivityTracker().apply { attachApplication(ApplicationProvider.getApplicationContext<Application>()) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var nextRan = false
        AuthGatewayComponent(tracker, SectionNavigator(session(result))).intercept { nextRan = true }
        activity to nextRan
    }

    @Test
    fun withoutSessionTheGatewayOpensInsteadOfTheSection() {
        val (activity, nextRan) = intercept(Left(IllegalStateException("no session")))
        assertEquals(false, nextRan)
        assertEquals(AuthGatewayActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun withSessionTheSectionOpens() {
        val (activity, nextRan) = intercept(Right(Unit))
        assertEquals(true, nextRan)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
