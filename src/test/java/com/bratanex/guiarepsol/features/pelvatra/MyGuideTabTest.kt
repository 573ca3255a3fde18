/*
 * Checks what tapping the my-guide item in the main screen's bottom navigation does, depending on
 * the Gigya session. tapGuideTab launches the main activity, selects the item and idles the main
 * looper, so the tab switch or redirect has happened before the test asserts. When signed out, the
 * tap starts the welcome activity and the PelvaTra fragment is not shown. When signed in, a shared
 * list saved through the location service shows up as the user's only list, and selecting it
 * starts the saved-list detail for that list's id.
 */
package com.bratanex.guiarepsol.features.pelvatra

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bratanex.guiarepsol.App
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.data.api.services.LocationService
import com.bratanex.guiarepsol.features.auth.welcome.ui.WelcomeActivity
import com.bratanex.guiarepsol.features.main.ui.MainActivity
import com.bratanex.guiarepsol.features.pelvatra.presentation.PelvaTraAction
import com.bratanex.guiarepsol.features.pelvatra.presentation.PelvaTraViewModel
import com.bratanex.guiarepsol.features.pelvatra.ui.PelvaTraFragment
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailArgs
import com.bratanex.guiarepsol.features.places.saved.detail.ui.SavedPlacesListDetailActivity
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import pelvatra.state.PelvaTraPlaces
import testsupport.AppBackend
import testsupport.awaitUntil
import testsupport.launch
import testsupport.nextStarted
import testsupport.screen
import testsupport.signIn
import testsupport.viewModel

/** The my-guide tab of the main screen, tapped as a user taps it. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MyGuideTabTest {
    @get:Rule
    val app = AppBackend()

    private fun tapGuideTab(): MainActivity {
        val main = launch<MainActivity>(MainActivity.createIntent(ApplicationProvider.getApplicationContext()))
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.pelvaTraFragment
        // Runs all pending main-thread work once, so navigation triggered by the selection has
        // taken effect.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun signedOutTheTabOpensTheLoginPromptInstead() {
        // Logs out explicitly, so the test does not depend on a session left behind by another
        // test.
        Gigya.getInstance(GigyaAccount::class.java).logout()
        val main = tapGuideTab()
        // The safe-call chain turns a missing started activity into a mismatch with null rather
        // than a crash.
        assertEquals(WelcomeActivity::class.java.name, nextStarted(main)?.component?.className)
        assertTrue(main.screen() !is PelvaTraFragment)
    }

    @Test
    fun signedInTheTabShowsTheUsersSavedListsAndOpensOne() {
        signIn()
        // the user keeps a copy of a list shared with them, as their own
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent()
        // Saves the shared list through the app's own Retrofit service inside runBlocking. The
        // save is finished before the tab is opened, so the list is there when the tab loads.
        runBlocking { component.serviceBuilderProvider.get().retrofit().create(LocationService::class.java).saveSharedSavedPlacesList("list-valencia") }

        val main = tapGuideTab()
        val model = main.screen().viewModel<PelvaTraViewModel>()
        // single() requires exactly one PelvaTraPlaces page among the tab's pages.
        val places = { model.currentState().pages.filterIsInstance<PelvaTraPlaces>().single().places }
        awaitUntil { places().isNotEmpty() }
        val list = places().single()
        // Compares name and count together, so a failure shows both values. The count is 3 places.
        assertEquals(listOf("Escapada gastronómica a Valencia", "3"), listOf(list.name, list.count.toString()))

        // Selecting the list in the view model stands in for tapping it in the fragment.
        model.handleAction(PelvaTraAction.ListSelectedAction(list))
        awaitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val opened = nextStarted(main)!!
        assertEquals(SavedPlacesListDetailActivity::class.java.name, opened.component?.className)
        // The detail is started with the selected list's own id under "extra:args".
        assertEquals(list.id, opened.getParcelableExtra("extra:args", SavedPlacesListDetailArgs::class.java)?.listId)
    }
}
