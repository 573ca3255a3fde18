package com.bratanex.guiarepsol.app

import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Backend
import com.bratanex.guiarepsol.features.auth.welcome.ui.WelcomeActivity
import com.bratanex.guiarepsol.features.splash.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.awaitUntil

/** The app as Android starts it: the Application from the manifest, then the launcher activity. */
@RunWith(AndroidJUnit4::class)
class AppStartTest {
    private val backend = Backend.start(0)

    @Before
    fun pointAtBackend() {
        System.setProperty("api.baseUrl", backend.baseUrl())
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun signedOutStartOpensTheWelcomePages() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        awaitUntil { shadowOf(splash).nextStartedActivity?.also { started = it.component?.className } != null || started != null }
        assertEquals(WelcomeActivity::class.java.name, started)
    }

    private var started: String? = null
}
