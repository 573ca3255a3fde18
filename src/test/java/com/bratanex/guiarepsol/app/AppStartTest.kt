package com.bratanex.guiarepsol.app

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bratanex.guiarepsol.features.auth.welcome.ui.WelcomeActivity
import com.bratanex.guiarepsol.features.splash.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testsupport.AppBackend
import testsupport.awaitUntil
import testsupport.launch

/** The app as Android starts it: the Application from the manifest, then the launcher activity. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {
    @get:Rule
    val app = AppBackend()

    @Test
    fun signedOutStartOpensTheWelcomePages() {
        val splash = launch<SplashActivity>()
        awaitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(WelcomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
