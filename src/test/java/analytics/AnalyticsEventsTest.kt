/*
 * Checks that three user actions each reach the measurement SDK as an event with the expected name
 * and parameters: selecting a bottom-navigation tab, sending the profile action to the PelvaTra
 * view model, and injecting a destination journey point on the route home screen. An interceptor
 * set on AppMeasurementSdk appends every logged name and bundle to a shared list, and the local
 * event helper waits for a name to appear and then reads its bundle as strings. The steps depend
 * on order: sign in, launch MainActivity, then act on each screen only after it is showing.
 */
package analytics

import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.main.ui.MainActivity
import com.bratanex.guiarepsol.features.pelvatra.presentation.PelvaTraAction
import com.bratanex.guiarepsol.features.pelvatra.presentation.PelvaTraViewModel
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint
import com.bratanex.guiarepsol.features.route.home.ui.RouteHomeFragment
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import testsupport.AppBackend
import testsupport.awaitUntil
import testsupport.launch
import testsupport.screen
import testsupport.signIn
import testsupport.viewModel

/** What the app's event dispatcher hands Firebase Analytics, read where the measurement SDK takes each logged event. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AnalyticsEventsTest {
    @get:Rule
    val app = AppBackend()

    @Test
    fun aTabViewAClickAndARouteStartReachFirebaseWithTheirNamesAndParameters() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The interceptor callback writes this list while the polling in event reads it, so access
        // goes through a synchronized list.
        val logged = Collections.synchronizedList(mutableListOf<Pair<String, Bundle>>())
        AppMeasurementSdk.getInstance(context).setEventInterceptor { _, name, params, _ -> logged += name to params }
        fun event(name: String): Map<String, String?> {
            awaitUntil { logged.any { it.first == name } }
            // The last match is used, so a repeated name returns its latest bundle. getString
            // yields null for any non-string value, for example a numeric parameter.
            return logged.last { it.first == name }.second.let { b -> b.keySet().associateWith { b.getString(it) } }
        }
        signIn()

        val main = launch<MainActivity>(MainActivity.createIntent(context))
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.pelvaTraFragment
        val tab = event("menu_click")
        assertEquals(listOf("PelvaTra", "Footer"), listOf(tab["link_text"], tab["menu_name"]))

        // Retries until the PelvaTra screen can hand out its view model; runCatching turns each
        // early failure into another poll.
        awaitUntil { runCatching { main.screen().viewModel<PelvaTraViewModel>() }.isSuccess }
        main.screen().viewModel<PelvaTraViewModel>().handleAction(PelvaTraAction.OpenProfileAction)
        val click = event("interaction")
        assertEquals(listOf("Profile", "HeaderPelvaTra", "icon"), listOf(click["link_text"], click["component_name"], click["element_type"]))

        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.routeHomeFragment
        // The cast below needs the route tab's screen to be showing, so the test waits for it
        // first.
        awaitUntil { main.screen() is RouteHomeFragment }
        (main.screen() as RouteHomeFragment).injectJourneyPoint(RouteCreationJourneyPoint.Destination)
        // The Destination point is expected under funnel_rutas with link_text "destino".
        assertEquals("destino", event("funnel_rutas")["link_text"])
    }
}
