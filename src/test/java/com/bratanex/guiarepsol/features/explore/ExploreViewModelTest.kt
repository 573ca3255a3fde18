/*
 * Opens the explore tab of MainActivity under Robolectric and checks the place list and map pins
 * its view model builds. The cases are with and without location permission, after a searched
 * place, and for short queries in the location search. explore installs the map camera factory,
 * selects the tab, waits for the fragment and calls onMapLoaded itself. Results are read through
 * listed, which gives place ids only while the list state is Results. Map pins are read from
 * currentState's map.
 */
package com.bratanex.guiarepsol.features.explore

import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.search.location.CurrentLocationItem
import app.search.location.SearchLocationLocationItem
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.domain.models.location.PlacesSearchOrderBy
import com.bratanex.guiarepsol.features.explore.main.presentation.ExploreEffect
import com.bratanex.guiarepsol.features.explore.main.presentation.ExploreViewModel
import com.bratanex.guiarepsol.features.explore.main.presentation.PlacesListState
import com.bratanex.guiarepsol.features.explore.main.ui.ExploreFragment
import com.bratanex.guiarepsol.features.explore.search.presentation.SearchLocationEvent
import com.bratanex.guiarepsol.features.explore.search.presentation.SearchLocationViewModel
import com.bratanex.guiarepsol.features.explore.search.ui.SearchLocationActivity
import com.bratanex.guiarepsol.features.main.ui.MainActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import testsupport.AppBackend
import testsupport.awaitUntil
import testsupport.installMapCamera
import testsupport.launch
import testsupport.nextStarted
import testsupport.screen
import testsupport.viewModel

/**
 * The explore tab and its location search, opened from the main screen, against the backend
 * stand-in. Play services are absent under Robolectric: the map's camera updates come from the
 * shared plain factory, and a shadow stands in for the device's location where a test asks.
 */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ExploreViewModelTest {
    @get:Rule
    val app = AppBackend()

    /** The device's last known location: Madrid's centre. */
    @Implements(LocationServices::class)
    class DeviceInMadrid {
        // The JvmStatic companion method is the static one Robolectric's shadow replaces. It
        // returns a Proxy client whose only allowed call is getLastLocation: any other call fails
        // the check.
        companion object {
            @JvmStatic
            @Implementation
            fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
                Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
                    check(method.name == "getLastLocation")
                    // Tasks.forResult gives a task already completed with this Location, so the
                    // last location is available at once.
                    Tasks.forResult(Location("fused").apply { latitude = 40.4169; longitude = -3.7035 })
                } as FusedLocationProviderClient
        }
    }

    /** Main screen, explore tab tapped, its map loaded. */
    private fun explore(): Triple<MainActivity, ExploreFragment, ExploreViewModel> {
        // Installed before the activity launches, so the map's camera updates can be made as soon
        // as the tab opens.
        installMapCamera()
        val main = launch<MainActivity>(MainActivity.createIntent(ApplicationProvider.getApplicationContext()))
        // Setting selectedItemId switches tabs as a tap on the bottom bar would.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.exploreFragment
        awaitUntil { main.screen() is ExploreFragment }
        val fragment = main.screen() as ExploreFragment
        // No map loads here, so the fragment is told it has loaded.
        fragment.onMapLoaded()
        return Triple(main, fragment, fragment.viewModel())
    }

    /**
     * Gives null while the list is loading or in any state other than Results, which the
     * awaitUntil checks rely on.
     */
    private fun listed(model: ExploreViewModel) = (model.currentState().placesList as? PlacesListState.Results)?.places?.map { it.id }

    @Test
    fun deniedLocationSearchesTheDefaultArea() {
        val (_, _, model) = explore()
        // Without permission the list holds 10 places, while the total and the map both count 13.
        awaitUntil { listed(model)?.size == 10 && model.currentState().map.pois.isNotEmpty() }
        assertEquals(13, (model.currentState().placesList as PlacesListState.Results).totalPlaces)
        assertEquals(13, model.currentState().map.pois.size)
        assertFalse(model.currentState().map.locationEnabled)
    }

    @Test
    @Config(shadows = [DeviceInMadrid::class])
    fun grantedLocationSearchesNearTheDeviceAndTheListIsReorderedByDistance() {
        // Both location permissions are granted before launch, so the view model can use the
        // shadowed device location.
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
        val (_, fragment, model) = explore()
        awaitUntil { listed(model) != null }
        // The first order, as returned for the device's position.
        assertEquals(listOf("ss-castellana", "rt_asador_arcos", "cp-castellana"), listed(model))
        assertTrue(model.currentState().map.locationEnabled)

        val effects = mutableListOf<ExploreEffect>()
        model.actionsLiveData.observeForever { effects += it }
        // The order request arrives as an effect holding the available orders and a result
        // callback.
        fragment.onOrderPlacesBy()
        val order = effects.filterIsInstance<ExploreEffect.PlacesOrderRequest>().single()
        // Both orders are offered here, with location granted.
        assertEquals(listOf(PlacesSearchOrderBy.Relevance, PlacesSearchOrderBy.Distance), order.args.available)
        order.onResult(PlacesSearchOrderBy.Distance)
        // Under Distance, ss-castellana moves from first to last; the other two keep their
        // relative order.
        awaitUntil { listed(model) == listOf("rt_asador_arcos", "cp-castellana", "ss-castellana") }
    }

    @Test
    fun aSearchedPlaceFillsMapAndList() {
        val (main, fragment, model) = explore()
        fragment.onSearchLocation()
        val request = nextStarted(main)!!
        // Built with Robolectric's controller and kept in search, so the test can pause, stop and
        // destroy it by hand below.
        val search = Robolectric.buildActivity(SearchLocationActivity::class.java, request).setup()
        val searchModel = search.get().screen().viewModel<SearchLocationViewModel>()
        searchModel.onEvent(SearchLocationEvent.QueryChanged("Valencia"))
        awaitUntil { searchModel.currentState().searchResults.any { (it as? SearchLocationLocationItem)?.name == "Valencia" } }
        // The search screen shows its loading placeholder, an endless animation, until Android
        // destroys it: no frames are drawn until then.
        ShadowChoreographer.setPaused(true)
        // Selects the first result named Valencia; the result intent is read after the activity
        // finishes.
        searchModel.onEvent(SearchLocationEvent.ResultSelected(searchModel.currentState().searchResults.first { (it as? SearchLocationLocationItem)?.name == "Valencia" }))
        awaitUntil { search.get().isFinishing }
        // The activity is destroyed before frames are unpaused.
        search.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)

        // Hands the search result to main against the intent it requested.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(search.get()).resultIntent)
        // Both the list and the pins must be exactly the one Valencia place.
        awaitUntil { listed(model) == listOf("rt_tasca_puerto") && model.currentState().map.pois.map { it.id } == listOf("rt_tasca_puerto") }
    }

    @Test
    fun aTextOfTwoCharactersOrFewerStartsNoSearch() {
        val search = launch<SearchLocationActivity>(SearchLocationActivity.Contract.createIntent(ApplicationProvider.getApplicationContext()))
        val model = search.screen().viewModel<SearchLocationViewModel>()
        // Two characters: the results hold only the current-location entry.
        model.onEvent(SearchLocationEvent.QueryChanged("Va"))
        awaitUntil { model.currentState().searchText == "Va" }
        assertEquals(listOf(CurrentLocationItem), model.currentState().searchResults)
        // No recorded backend request may contain locations/search.
        assertFalse(app.backend.requests().any { it.contains("locations/search") })

        // Three characters do start a search, shown by Sevilla appearing among the results.
        model.onEvent(SearchLocationEvent.QueryChanged("Sev"))
        awaitUntil { model.currentState().searchResults.any { (it as? SearchLocationLocationItem)?.name == "Sevilla" } }
    }
}
