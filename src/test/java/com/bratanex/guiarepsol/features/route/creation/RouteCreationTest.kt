/*
 * Drives the route creation wizard from the routes tab through to the created route's detail. The
 * journey step is filled through its view model and a preference is picked. The finished wizard's
 * start request then opens route detail, whose summary and stored preferences are checked.
 * settle() moves Robolectric's clock on by 200 ms each time its condition is checked, which the
 * debounced search and timed steps need in order to progress. The steps are strictly ordered: each
 * one waits for the screen or state that the next action relies on.
 */
package com.bratanex.guiarepsol.features.route.creation

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.main.ui.MainActivity
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint
import com.bratanex.guiarepsol.features.route.creation.container.ui.RouteCreationActivity
import com.bratanex.guiarepsol.features.route.creation.journey.presentation.RouteCreationJourneyAction
import com.bratanex.guiarepsol.features.route.creation.journey.presentation.RouteCreationJourneyViewModel
import com.bratanex.guiarepsol.features.route.creation.preferences.presentation.PreferenceEvent
import com.bratanex.guiarepsol.features.route.creation.preferences.presentation.RouteCreationPreferencesViewModel
import com.bratanex.guiarepsol.features.route.creation.preferences.ui.RouteCreationPreferencesFragment
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailAction
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailViewModel
import com.bratanex.guiarepsol.features.route.detail.ui.RouteDetailActivity
import com.bratanex.guiarepsol.features.route.home.ui.RouteHomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.annotation.experimental.LazyApplication
import route.model.PredictionItem
import route.model.RoutePreferences
import testsupport.AppBackend
import testsupport.awaitUntil
import testsupport.launch
import testsupport.nextStarted
import testsupport.screen
import testsupport.viewModel

/** The route creation wizard, opened from the routes tab, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RouteCreationTest {
    @get:Rule
    val app = AppBackend()

    /** Waits with the clock moving on (search debounce, the loading step's minimum time). */
    private fun settle(condition: () -> Boolean) = awaitUntil {
        // Advancing inside the condition moves time forward on every check; without it the clock
        // stays still between checks and delayed work would not run.
        ShadowSystemClock.advanceBy(Duration.ofMillis(200))
        condition()
    }

    /** Types [text] in the [point] field and picks the suggestion that starts with it. */
    private fun RouteCreationJourneyViewModel.choose(point: RouteCreationJourneyPoint, text: String) {
        handleAction(RouteCreationJourneyAction.PointChanged(point, text))
        // Suggestions arrive only after the debounce, so the pick waits for a matching
        // PredictionItem; other item kinds in predictions are skipped.
        settle { currentState().predictions.any { it is PredictionItem && it.name.startsWith(text) } }
        // Repeats the filter from the wait, so first cannot fail once the wait has passed.
        handleAction(RouteCreationJourneyAction.ItemSelected(currentState().predictions.first { it is PredictionItem && it.name.startsWith(text) }))
    }

    @Test
    fun chosenPointsAndPreferencesCreateTheRouteThatDetailShows() {
        // MainActivity is started with its own intent factory, so the tab switch below goes
        // through the real bottom navigation.
        val main = launch<MainActivity>(MainActivity.createIntent(RuntimeEnvironment.getApplication()))
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.routeHomeFragment
        awaitUntil { main.screen() is RouteHomeFragment }
        (main.screen() as RouteHomeFragment).injectJourneyPoint(RouteCreationJourneyPoint.Destination)
        // setup() takes the activity through create, start and resume, so its screen and view
        // model exist right after.
        val wizard = Robolectric.buildActivity(RouteCreationActivity::class.java, nextStarted(main)).setup().get()
        val journey = wizard.screen().viewModel<RouteCreationJourneyViewModel>()

        // A missing origin keeps the wizard on the journey step.
        journey.choose(RouteCreationJourneyPoint.Destination, "Valencia")
        settle { journey.currentState().predictions.isEmpty() } // the pick is stored once its list closes
        // Cancel acts as this step's forward action. With only the destination set, it leaves the
        // wizard on the journey step, as asserted below. With both points set, it moves on to
        // preferences.
        journey.handleAction(RouteCreationJourneyAction.Cancel)
        // settle { true } gives the Cancel one clock advance to take effect before the state is
        // read.
        settle { true }
        assertFalse(journey.currentState().isReady)
        assertEquals(R.id.routeCreationJourneyFragment, wizard.navController.currentDestination?.id)

        journey.choose(RouteCreationJourneyPoint.Origin, "Madrid")
        // isReady only turns true once both points are stored.
        settle { journey.currentState().isReady }
        journey.handleAction(RouteCreationJourneyAction.Cancel)
        settle { (wizard.screen() as? RouteCreationPreferencesFragment)?.view != null }

        val preferences = wizard.screen().viewModel<RouteCreationPreferencesViewModel>()
        // Preferences load after the fragment appears, so the list must be filled before one is
        // looked up by id.
        settle { preferences.currentState().preferences.preferences.isNotEmpty() }
        // Only selectable preferences are picked here; pref-food is expected in the backend's
        // list.
        val food = preferences.currentState().preferences.preferences.filterIsInstance<RoutePreferences.SelectablePreference>().first { it.id == "pref-food" }
        preferences.onEvent(PreferenceEvent.PreferenceSelectedEvent(food))
        // The loading step's endless animation would draw frames without end as the clock moves on.
        ShadowChoreographer.setPaused(true)
        preferences.onEvent(PreferenceEvent.ConfirmEvent)
        // ConfirmEvent moves straight to the loading step, which is checked before any clock
        // advance.
        assertEquals(R.id.routeCreationLoadingFragment, wizard.navController.currentDestination?.id)

        // The wizard finishes after the loading step, having requested RouteDetailActivity, which
        // is then built from that request.
        settle { wizard.isFinishing }
        val detail = Robolectric.buildActivity(RouteDetailActivity::class.java, nextStarted(wizard)).setup().get()
        val route = detail.screen().viewModel<RouteDetailViewModel>()
        route.sendAction(RouteDetailAction.SearchArea) // the map reports it has loaded
        settle { route.currentState().summary != null }
        assertEquals("Madrid - Valencia", route.currentState().summary!!.title)
        // The created route's id comes from detail's args, and the backend is then queried
        // directly for its preferences, bypassing the app's client.
        val id = route.args.id
        val saved = OkHttpClient().newCall(Request.Builder().url(app.backend.baseUrl() + "routes/$id/preferences").build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        // pref-food must be present and enabled; other preferences are ignored.
        assertTrue(saved.getAsJsonArray("preferences").any { it.asJsonObject["id"].asString == "pref-food" && it.asJsonObject["enabled"].asBoolean })
    }
}
