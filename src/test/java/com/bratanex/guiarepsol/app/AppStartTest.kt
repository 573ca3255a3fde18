/*
 * Starts the app through SplashActivity under Robolectric and follows the intents the splash
 * starts. The signed-in test expects a hand-off to MainActivity, then selects each of the four
 * tabs and checks that the nav controller lands on the destination with that item's id. The
 * deep-link test launches the splash with a VIEW intent per path and expects the welcome screen
 * first plus the linked screen carrying its id. ForceUpdateStartTest raises the backend's minimum
 * version so the splash opens the force-update screen.
 */
package com.bratanex.guiarepsol.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.auth.pass.change.main.ui.ChangePasswordActivity
import com.bratanex.guiarepsol.features.auth.welcome.ui.WelcomeActivity
import com.bratanex.guiarepsol.features.forceupdate.ui.ForceUpdateActivity
import com.bratanex.guiarepsol.features.inbox.detail.ui.InboxDetailActivity
import com.bratanex.guiarepsol.features.main.ui.MainActivity
import com.bratanex.guiarepsol.features.places.restaurant.ui.RestaurantDetailActivity
import com.bratanex.guiarepsol.features.places.saved.detail.ui.SavedPlacesListDetailActivity
import com.bratanex.guiarepsol.features.promotions.ui.PromotionDetailActivity
import com.bratanex.guiarepsol.features.route.detail.ui.RouteDetailActivity
import com.bratanex.guiarepsol.features.splash.ui.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import testsupport.AppBackend
import testsupport.awaitUntil
import testsupport.launch
import testsupport.signIn

/**
 * The app as Android starts it: the Application from the manifest, the real component, the
 * launcher activity, against the backend stand-in. [signedInStartShowsTheMainScreenWithItsFourTabs]
 * is also the README's start command: it writes a PNG of each screen it reaches to target/screens.
 */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {
    @get:Rule
    val app = AppBackend()

    /**
     * Waits because the next activity is started asynchronously; peek leaves the intent queued,
     * and nextStartedActivity then removes and returns it.
     */
    private fun startedFrom(activity: Activity): Intent {
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    private fun snapshot(activity: Activity, name: String) {
        // Idling the main looper runs pending layout and drawing before the capture.
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        // createBitmap throws on a zero width or height, so an unmeasured decor view still gets a
        // 1x1 bitmap.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The path is relative to the working directory, and mkdirs lets the first run write
        // there.
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun signedInStartShowsTheMainScreenWithItsFourTabs() {
        signIn()
        val splash = launch<SplashActivity>()
        snapshot(splash, "splash")
        val main = startedFrom(splash)
        assertEquals(MainActivity::class.java.name, main.component?.className)
        val activity = launch<MainActivity>(main)
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        assertEquals(4, tabs.menu.size())
        for (i in 0 until tabs.menu.size()) {
            tabs.selectedItemId = tabs.menu.getItem(i).itemId
            snapshot(activity, "main-tab-$i")
            // Each menu item id has to equal a navigation destination id for this to pass.
            assertEquals(tabs.menu.getItem(i).itemId, activity.navController.currentDestination?.id)
        }
    }

    @Test
    fun eachDeepLinkRuleOpensItsScreenWithItsArgument() {
        val links = mapOf(
            "/recuperar-cuenta?pwrt=token-1" to (ChangePasswordActivity::class.java to "token-1"),
            "/es/fichas/restaurante/la-tasca-del-puerto-rt_tasca_puerto" to (RestaurantDetailActivity::class.java to "rt_tasca_puerto"),
            "/es/ugc/rutas/r-madrid-valencia" to (RouteDetailActivity::class.java to "r-madrid-valencia"),
            "/es/ugc/listas/list-valencia" to (SavedPlacesListDetailActivity::class.java to "list-valencia"),
            "/es/promociones/promo-cafe" to (PromotionDetailActivity::class.java to "promo-cafe"),
            "/inbox?id=inbox-1" to (InboxDetailActivity::class.java to "inbox-1"),
        )
        for ((link, expected) in links) {
            // Only the path and query vary; the host is the same for every link.
            val splash = launch<SplashActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-host.example$link")))
            // The link's screen opens first; the start goes on to the welcome pages after it.
            awaitUntil { splash.isFinishing }
            // The sequence stops at the first null, so this drains every intent the splash
            // started, in start order.
            val started = generateSequence { shadowOf(splash).nextStartedActivity }.toList()
            val opened = started.single { it.component?.className == expected.first.name }
            // The link is the assertion message, so a failure names the rule that broke.
            assertEquals(link, WelcomeActivity::class.java.name, started.first().component?.className)
            // Exactly one extra is expected; its value is an object whose fields are searched
            // below.
            val argument = opened.extras!!.keySet().map { opened.extras!!.get(it)!! }.single()
            // Fields may be private, so each is made accessible before its value is compared with
            // the expected id.
            assertTrue(link, argument.javaClass.declaredFields.any { it.isAccessible = true; it.get(argument) == expected.second })
        }
    }
}

/** The start against a backend whose minimum version is above the app's. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ForceUpdateStartTest {
    @get:Rule
    val app = AppBackend { data -> data.getAsJsonObject("config").getAsJsonObject("versions").addProperty("minimum", 999) }

    @Test
    fun aVersionBelowTheBackendsMinimumOpensTheForceUpdateScreen() {
        val splash = launch<SplashActivity>()
        // No signIn here: the version check has to pick the first screen before any sign-in state
        // matters.
        awaitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(ForceUpdateActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
