/*
 * Drives the explore tab into the advanced filters screen and back, then on to the filters' info
 * screen. The test launches the main activity, switches to the explore tab and waits until the
 * explore model reports 13 results and has loaded its filters. It then launches the filters
 * activity from the intent that explore started and checks cuisine sub-filters on the filters
 * fragment. The filters activity's result is passed back to the main activity, after which explore
 * must show 5 restaurant results and 5 map markers. Last, the info screen reached from the filters
 * screen must start a chooser for a YouTube video.
 */
package com.bratanex.guiarepsol.features.filters

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.presentation.Place
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.explore.main.presentation.ExploreViewModel
import com.bratanex.guiarepsol.features.explore.main.presentation.PlacesListState
import com.bratanex.guiarepsol.features.explore.main.ui.ExploreFragment
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersViewModel
import com.bratanex.guiarepsol.features.filters.advanced.ui.FiltersActivity
import com.bratanex.guiarepsol.features.filters.advanced.ui.FiltersFragment
import com.bratanex.guiarepsol.features.filters.info.ui.InfoFilterActivity
import com.bratanex.guiarepsol.features.filters.info.ui.InfoFilterFragment
import com.bratanex.guiarepsol.features.main.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testsupport.AppBackend
import testsupport.awaitUntil
import testsupport.installMapCamera
import testsupport.launch
import testsupport.nextStarted
import testsupport.screen
import testsupport.viewModel

/** The filters screen and its info screen, opened from the explore tab, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FiltersViewModelTest {
    @get:Rule
    val app = AppBackend()

    @Test
    fun aSelectionHandedBackToExploreNarrowsItsResultsAndTheInfoScreenOpensItsVideo() {
        // Runs before the main activity is launched, so the explore map can build camera updates
        // when it is set up.
        installMapCamera()
        val main = launch<MainActivity>(MainActivity.createIntent(ApplicationProvider.getApplicationContext()))
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.exploreFragment
        awaitUntil { main.screen() is ExploreFragment }
        val explore = main.screen() as ExploreFragment
        // Calls the map-loaded callback directly rather than waiting for a map to draw, since the
        // wait below depends on explore having started.
        explore.onMapLoaded()
        val model = explore.viewModel<ExploreViewModel>()
        // Waits for both conditions: 13 is the unfiltered result count, and the filters list must
        // be loaded before all filters can be opened.
        awaitUntil { (model.currentState().placesList as? PlacesListState.Results)?.totalPlaces == 13 && model.currentState().filters.isNotEmpty() }

        explore.onSelectAllFilters()
        // The !! fails the test at once if no activity was started. The same intent is kept so the
        // result can later be matched to this request.
        val request = nextStarted(main)!!
        val filters = launch<FiltersActivity>(request)
        val screen = filters.screen() as FiltersFragment
        val filtersModel = screen.viewModel<FiltersViewModel>()
        awaitUntil { filtersModel.currentState().filters.isNotEmpty() }
        // Re-reads the current state on each call, so the assertions below see the selections made
        // after this point.
        fun restaurants() = filtersModel.currentState().filters.single { it.id == "cat-restaurants" }
        // At most three cuisines: the fourth is refused.
        restaurants().subFilters.take(4).forEach { screen.onSubFilterChecked(it) }
        // Only the first three ids stay selected, in list order. This means the fourth check was
        // refused; it did not replace an earlier selection.
        assertEquals(listOf("sub-spanish", "sub-seafood", "sub-rice"), restaurants().subFilters.filter { it.isSelected }.map { it.id })
        screen.onApplyFilters()
        // Applying the filters finishes the filters activity and leaves the selection in its
        // result intent.
        assertTrue(filters.isFinishing)

        // Passes the filters activity's result code and intent to the main activity, paired with
        // the request that started it, as the framework would when the activity returns.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(filters).resultIntent)
        // With three cuisines applied, the 13 results narrow to 5.
        awaitUntil { (model.currentState().placesList as? PlacesListState.Results)?.totalPlaces == 5 }
        assertTrue((model.currentState().placesList as PlacesListState.Results).places.all { it is Place.Restaurant })
        // The map markers are updated separately from the list, so they get their own wait until
        // they also reach 5.
        awaitUntil { model.currentState().map.pois.size == 5 }

        screen.onInfoFilterClick()
        val info = launch<InfoFilterActivity>(nextStarted(filters))
        (info.screen() as InfoFilterFragment).prepare()
        // Preparing the info fragment is what starts the video intent here.
        val chooser = nextStarted(info)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // A chooser wraps the view intent, so the address is read from the intent inside
        // EXTRA_INTENT.
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data.toString().startsWith("https://www.youtube.com/"))
    }
}
