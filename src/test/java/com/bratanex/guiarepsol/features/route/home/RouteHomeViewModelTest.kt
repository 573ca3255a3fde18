/*
 * Drives the main activity under Robolectric to its routes tab. Through the tab's view model, it
 * checks that the landing routes from the local backend are listed and that choosing one starts
 * the route detail activity with that route's id. The AppBackend rule signs out, starts the
 * backend on a free port and points the app's base URL at it before each test. The lazy
 * application setting lets the rule run before the Application builds its network clients.
 */
package com.bratanex.guiarepsol.features.route.home

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.main.ui.MainActivity
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailArgs
import com.bratanex.guiarepsol.features.route.detail.ui.RouteDetailActivity
import com.bratanex.guiarepsol.features.route.home.presentation.RouteHomeAction
import com.bratanex.guiarepsol.features.route.home.presentation.RouteHomeViewModel
import com.bratanex.guiarepsol.features.route.home.ui.RouteHomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import testsupport.AppBackend
import testsupport.awaitUntil
import testsupport.launch
import testsupport.nextStarted
import testsupport.screen
import testsupport.viewModel

/** The routes tab of the main screen, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RouteHomeViewModelTest {
    /**
     * The backend's routes/landing answer lists the suggestedRoutes of the data file, skipping any
     * marked deleted.
     */
    @get:Rule
    val app = AppBackend()

    /** The tab lists the backend's landing (suggested) routes; a chosen one opens its route detail. */
    @Test
    fun theTabListsTheLandingRoutesAndOpensTheOneChosen() {
        val main = launch<MainActivity>(MainActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication()))
        // Selecting the bottom-navigation item is what makes the navigation host switch to the
        // routes tab. The switch happens on the main looper, so the next line waits for it.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.routeHomeFragment
        awaitUntil { main.screen() is RouteHomeFragment }
        val model = main.screen().viewModel<RouteHomeViewModel>()
        // The landing routes come back on the backend's threads, so the looper is run until the
        // state holds at least one.
        awaitUntil { model.currentState().lastRoutes.isNotEmpty() }
        // first throws if the landing list lacks this id, which fails the test here rather than at
        // the assertion.
        val chosen = model.currentState().lastRoutes.first { it.id == "r-madrid-valencia" }
        assertEquals("Madrid - Valencia", chosen.title)

        model.onAction(RouteHomeAction.RouteSelected(chosen))
        // peek only looks, while nextStarted on the next line consumes the recorded start. Waiting
        // first covers a start that is posted to the looper.
        awaitUntil { org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null }
        val intent = nextStarted(main)!!
        assertEquals(RouteDetailActivity::class.java.name, intent.component?.className)
        // The arguments travel as a RouteDetailArgs parcelable under this key, and only its id is
        // compared.
        assertEquals("r-madrid-valencia", intent.getParcelableExtra<RouteDetailArgs>("extra:arguments")?.id)
    }
}
