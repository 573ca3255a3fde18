/*
 * Tests the route edit screens started from route detail. chooseEdit sends EditRoute, waits for
 * the OpenRouteEdition action, picks an option and returns the start request it records. The test
 * launches that request by hand, and once the edit screen finishes, returnResult delivers its
 * result code and intent to detail. Each change is checked in detail's state and again in a
 * freshly opened detail, covering both the in-place update and the stored route. The helpers must
 * run in this order, since returnResult needs the request intent that chooseEdit returned.
 */
package com.bratanex.guiarepsol.features.route.edition

import android.app.Activity
import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint
import com.bratanex.guiarepsol.features.route.detail.openRouteDetail
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailAction
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailViewModel
import com.bratanex.guiarepsol.features.route.detail.ui.RouteDetailActivity
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRouteOption
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRoutePreferencesViewModel
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRouteViewModel
import com.bratanex.guiarepsol.features.route.edition.presentation.PreferenceEvent
import com.bratanex.guiarepsol.features.route.edition.presentation.RouteEditState
import com.bratanex.guiarepsol.features.route.edition.presentation.RouteSearchEvent
import com.bratanex.guiarepsol.features.route.edition.ui.EditRouteActivity
import com.bratanex.guiarepsol.features.route.edition.ui.EditRoutePreferencesActivity
import effects.OpenRouteEdition
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowSystemClock
import route.model.PredictionItem
import route.model.RoutePreferences
import testsupport.AppBackend
import testsupport.awaitUntil
import testsupport.launch
import testsupport.nextStarted
import testsupport.screen
import testsupport.viewModel

/** Edit route and edit route preferences, opened from route detail's edit options, their results read back in detail. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EditRouteTest {
    @get:Rule
    val app = AppBackend()

    /** Picks [option] among detail's edit options and returns the intent of the screen it opens. */
    private fun chooseEdit(activity: RouteDetailActivity, model: RouteDetailViewModel, option: EditRouteOption): Intent {
        // Each call registers its own observer, which only writes this call's local edition; the
        // wait below ends on the first OpenRouteEdition seen after that.
        var edition: OpenRouteEdition? = null
        model.actionsLiveData.observeForever { if (it is OpenRouteEdition) edition = it }
        model.sendAction(RouteDetailAction.EditRoute)
        awaitUntil { edition != null }
        // Choosing the option is what starts the edit activity; Robolectric records the start
        // rather than running it.
        edition!!.onOptionSelected(option)
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return nextStarted(activity)!!
    }

    /** Hands the edit screen's result back to detail, as Android does when it finishes. */
    private fun returnResult(detail: RouteDetailActivity, request: Intent, edit: Activity) {
        // The edit screen's result code and intent are only final once it is finishing.
        awaitUntil { edit.isFinishing }
        // Passes the edit screen's own result code, so a cancelled edit would reach detail as a
        // cancel.
        shadowOf(detail).receiveResult(request, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
    }

    @Test
    fun theNameAndThenTheDestinationAreChangedAndReadBack() {
        val (activity, model) = openRouteDetail("r-madrid-barcelona")
        val nameRequest = chooseEdit(activity, model, EditRouteOption.Name)
        val byName = launch<EditRouteActivity>(nameRequest)
        val name = byName.screen().viewModel<EditRouteViewModel>()
        // The name editor must first show the route's current name.
        awaitUntil { name.currentState().optionState == RouteEditState.NameState("Madrid - Barcelona en eléctrico") }
        name.onEvent(RouteSearchEvent.QueryChanged("Escapada a Zaragoza"))
        // Clear after QueryChanged is what closes the editor with the typed name, as the title
        // check after returnResult shows.
        name.onEvent(RouteSearchEvent.Clear)
        returnResult(activity, nameRequest, byName)
        // Detail applies the result in place; the title changes without reopening.
        awaitUntil { model.currentState().summary?.title == "Escapada a Zaragoza" }

        val pointsRequest = chooseEdit(activity, model, EditRouteOption.Points)
        val byPoints = launch<EditRouteActivity>(pointsRequest)
        val points = byPoints.screen().viewModel<EditRouteViewModel>()
        // optionState only becomes PointsState once the route's points are loaded.
        awaitUntil { points.currentState().optionState is RouteEditState.PointsState }
        // The fields show the route's places, not the kind of step.
        val shown = points.currentState().optionState as RouteEditState.PointsState
        assertEquals("Madrid" to "Barcelona", shown.origin to shown.destination)
        points.onEvent(RouteSearchEvent.JourneyPointChanged(RouteCreationJourneyPoint.Destination, "Zaragoza"))
        val found = { (points.currentState().optionState as RouteEditState.PointsState).searchResults.filterIsInstance<PredictionItem>() }
        // Search is debounced, so the clock is pushed 200 ms on each check until predictions
        // arrive; only PredictionItems are kept.
        awaitUntil { ShadowSystemClock.advanceBy(Duration.ofMillis(200)); found().isNotEmpty() }
        val zaragoza = found().first()
        points.onEvent(RouteSearchEvent.LocationSelected(zaragoza))
        // Selection is applied asynchronously, so the field must show the chosen name before Clear
        // closes the screen.
        awaitUntil { (points.currentState().optionState as RouteEditState.PointsState).destination == zaragoza.name }
        points.onEvent(RouteSearchEvent.Clear)
        returnResult(activity, pointsRequest, byPoints)
        // Detail shows the new destination by its point name once the result is applied.
        awaitUntil { model.currentState().summary?.destination?.pointName == "Zaragoza" }

        // A fresh detail reads the route back: new name, unchanged origin, new destination.
        val again = openRouteDetail("r-madrid-barcelona").second.currentState().summary!!
        assertEquals(listOf("Escapada a Zaragoza", "Madrid", "Zaragoza"), listOf(again.title, again.origin.pointName, again.destination.pointName))
    }

    @Test
    fun aPreferenceTurnedOnIsKeptForTheRoute() {
        val (activity, model) = openRouteDetail("r-madrid-barcelona")
        // Each call goes through chooseEdit again, so the second opening repeats the whole path
        // from detail.
        fun openPreferences(): Pair<Intent, EditRoutePreferencesActivity> {
            val request = chooseEdit(activity, model, EditRouteOption.Preferences)
            // launch takes its type argument from the declared return type.
            return request to launch(request)
        }
        // Ids of the selected selectable preferences, in list order.
        fun EditRoutePreferencesViewModel.selected() =
            currentState().preferences.preferences.filterIsInstance<RoutePreferences.SelectablePreference>().filter { it.isSelected }.map { it.id }

        val (request, screen) = openPreferences()
        val preferences = screen.screen().viewModel<EditRoutePreferencesViewModel>()
        awaitUntil { preferences.currentState().preferences.preferences.isNotEmpty() }
        // At first, pref-charge is the route's only preference turned on.
        assertEquals(listOf("pref-charge"), preferences.selected())
        val food = preferences.currentState().preferences.preferences.filterIsInstance<RoutePreferences.SelectablePreference>().first { it.id == "pref-food" }
        preferences.onEvent(PreferenceEvent.PreferenceSelected(food))
        // Dismiss closes the screen after the selection, which lets returnResult deliver its
        // result.
        preferences.onEvent(PreferenceEvent.Dismiss)
        returnResult(activity, request, screen)

        // Waits for the backend to record a PUT ending in routes/preferences, so the reopen below
        // reads the list only after the change is stored.
        awaitUntil { app.backend.requests().any { it.startsWith("PUT") && it.endsWith("routes/preferences") } }
        val again = openPreferences().second.screen().viewModel<EditRoutePreferencesViewModel>()
        awaitUntil { again.currentState().preferences.preferences.isNotEmpty() }
        // Both preferences must now be selected, listed in the screen's order, which puts
        // pref-food ahead of pref-charge.
        assertEquals(listOf("pref-food", "pref-charge"), again.selected())
    }
}
