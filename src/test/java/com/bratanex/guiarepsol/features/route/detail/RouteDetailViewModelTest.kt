/*
 * Tests route detail against seeded routes, each opened through openRouteDetail, which waits until
 * the summary is loaded. Stop changes are sent as view-model actions and checked both in state and
 * in a freshly opened detail. The points of interest follow the map's reported viewport, the
 * search-area filter and the result of the filters screen, which is launched by hand and fed back
 * as an activity result. A third test covers sharing and saving for a signed-in user, and shows
 * that the saved state is kept per user.
 */
package com.bratanex.guiarepsol.features.route.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.map.MapProjectionChange
import app.map.MapViewport
import app.map.model.Coordinates
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersViewModel
import com.bratanex.guiarepsol.features.filters.advanced.ui.FiltersActivity
import com.bratanex.guiarepsol.features.filters.advanced.ui.FiltersFragment
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailAction
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailViewModel
import com.bratanex.guiarepsol.features.route.detail.presentation.SelectedPlace
import com.google.android.gms.measurement.api.AppMeasurementSdk
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testsupport.AppBackend
import testsupport.awaitUntil
import testsupport.launch
import testsupport.nextStarted
import testsupport.screen
import testsupport.signIn
import testsupport.viewModel

/** Route detail, opened with its activity's intent (as the routes tab opens it), against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RouteDetailViewModelTest {
    @get:Rule
    val app = AppBackend()

    /**
     * Maps each summary stop to its place id; a stop without a place gives null but still counts
     * in the list. Throws if the summary has not loaded.
     */
    private fun RouteDetailViewModel.stopIds() = currentState().summary!!.stops.map { it.place?.id }

    @Test
    fun theStopsAreListedAndAStopIsRemovedAndAddedAgain() {
        val (_, model) = openRouteDetail("r-madrid-valencia")
        assertEquals("Madrid - Valencia", model.currentState().summary!!.title)
        // The seeded route has exactly these two stops, in this order.
        assertEquals(listOf("ss-motilla", "rt_meson_camino"), model.stopIds())
        // The map's route runs from the origin (Madrid) to the destination (Valencia), which is its last marker
        val mapStops = model.currentState().map.route!!.stops
        // Only latitudes are compared: the first map stop must sit at the origin's latitude and
        // the last at the destination's.
        assertEquals(listOf(40.4169, 39.4699), listOf(mapStops.first().latitude, mapStops.last().latitude))
        val stop = model.currentState().summary!!.stops.first().place!!

        // SetLoading with true on an existing stop is what removes it, as the next wait shows;
        // PlaceSelected with the same place adds it back.
        model.sendAction(RouteDetailAction.SetLoading(stop, true))
        awaitUntil { model.stopIds() == listOf("rt_meson_camino") }
        model.sendAction(RouteDetailAction.PlaceSelected(stop))
        // Re-adding restores the stop to its first position, not to the end of the list.
        awaitUntil { model.stopIds() == listOf("ss-motilla", "rt_meson_camino") }
        // A second detail on the same route reads its stops from the backend, so both the removal
        // and the re-add were persisted.
        assertEquals(listOf("ss-motilla", "rt_meson_camino"), openRouteDetail("r-madrid-valencia").second.stopIds())
    }

    @Test
    fun thePoisAlongTheRouteFollowTheSearchAreaAndTheFiltersAndATappedOneIsPreviewed() {
        val (activity, model) = openRouteDetail("r-madrid-valencia")
        // Corners spanning latitudes 36 to 44 and longitudes -9.5 to 4, wide enough to hold the
        // whole route.
        val spain = MapViewport(Coordinates(44.0, 4.0), Coordinates(36.0, -9.5))
        // Reporting a camera move with this viewport, centred at 40, -3, starts the load of points
        // of interest and filters awaited next.
        model.sendAction(RouteDetailAction.MapMoved(MapProjectionChange(Coordinates(40.0, -3.0), spain, false)))
        awaitUntil { model.currentState().map.pois.isNotEmpty() && model.currentState().filters.isNotEmpty() }
        // Ids in the default search area are kept for comparison after widening.
        val near = model.currentState().map.pois.map { it.id }

        // The search-area chip opens its editor; a wider area is chosen and applied.
        model.sendAction(RouteDetailAction.FilterChanged(model.currentState().filters.first { it.id == "search-area" }))
        // FilterChanged on the search-area chip fills editingSearchArea; area-15 is one of its
        // options.
        val wider = model.currentState().editingSearchArea!!.subFilters.first { it.id == "area-15" }
        model.sendAction(RouteDetailAction.OptionSelected(wider))
        // The chosen option only applies after Close; the list then grows and every earlier id
        // must remain.
        model.sendAction(RouteDetailAction.Close)
        awaitUntil { model.currentState().map.pois.size > near.size }
        assertTrue(model.currentState().map.pois.map { it.id }.containsAll(near))

        // A cuisine picked on the filters screen narrows the restaurants; the other kinds stay. The
        // chip's tap reaches Firebase as a route-filter interaction.
        val interactions = Collections.synchronizedList(mutableListOf<Bundle>())
        // The interceptor sees analytics events logged through the SDK; only interaction events
        // are kept, in a synchronized list since they may be delivered off the test thread.
        AppMeasurementSdk.getInstance(activity).setEventInterceptor { _, name, params, _ -> if (name == "interaction") interactions += params }
        // Tapping the sec-places chip both logs the interaction and starts FiltersActivity.
        model.sendAction(RouteDetailAction.FilterChanged(model.currentState().filters.first { it.id == "sec-places" }))
        awaitUntil { interactions.isNotEmpty() }
        assertEquals("RouteFilterModal", interactions.last().getString("component_name"))
        // The start request is kept, because the result must later be delivered against this same
        // intent.
        val request = nextStarted(activity)!!
        val filters = launch<FiltersActivity>(request)
        val screen = filters.screen() as FiltersFragment
        awaitUntil { screen.viewModel<FiltersViewModel>().currentState().filters.isNotEmpty() }
        // Checks only the grill sub-filter of the restaurants category.
        screen.onSubFilterChecked(screen.viewModel<FiltersViewModel>().currentState().filters.single { it.id == "cat-restaurants" }.subFilters.single { it.id == "sub-grill" })
        screen.onApplyFilters()
        // Delivers the filters screen's result intent to detail as the answer to that request, as
        // Android would when the screen finishes.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(filters).resultIntent)
        // After applying: one matching id is in, one non-matching id of the same category is out,
        // and one id of another kind is still in.
        awaitUntil { model.currentState().map.pois.map { it.id }.let { "rt_asador_arcos" in it && "rt_tasca_puerto" !in it && "ss-castellana" in it } }

        // Route stops are excluded, so the tap previews a plain point of interest.
        val poi = model.currentState().map.pois.first { !it.isRouteStop }
        model.sendAction(RouteDetailAction.PoiClicked(poi))
        awaitUntil { model.currentState().selectedPlace is SelectedPlace.Place }
        // The preview is SelectedPlace.Place and wraps the tapped point's place.
        assertEquals(poi.id, (model.currentState().selectedPlace as SelectedPlace.Place).place.place.id)
    }

    @Test
    fun aSignedInUserSharesTheRouteLinkAndSavesTheRoute() {
        signIn()
        val (activity, model) = openRouteDetail("r-madrid-barcelona")
        // For this seeded route and a newly signed-in user, saving starts enabled.
        assertTrue(model.currentState().isSavedEnabled)

        model.sendAction(RouteDetailAction.Share)
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The started intent wraps the share intent under EXTRA_INTENT, as a chooser does; the
        // link is read from its EXTRA_TEXT.
        val share = nextStarted(activity)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Only the https scheme and the trailing route id are checked; any host matches.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.matches(Regex("https://.+/r-madrid-barcelona")))

        // Stop is the action that, per the checks below, saves the route and finishes detail.
        model.sendAction(RouteDetailAction.Stop)
        awaitUntil { activity.isFinishing }
        // Reopened for the same user, saving is no longer enabled, since this user has now saved
        // the route.
        assertFalse(openRouteDetail("r-madrid-barcelona").second.currentState().isSavedEnabled)
        signIn() // another user has not saved it
        assertTrue(openRouteDetail("r-madrid-barcelona").second.currentState().isSavedEnabled)
    }
}
