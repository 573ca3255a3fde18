/*
 * Opens MainActivity and checks the discover content its view model builds from backend data. The
 * cast to DiscoverFragment fails if another screen shows first. discover waits until a promotions
 * section is present, since items fill in asynchronously. One test follows a promotion to its
 * detail intent. The other goes through the location picker, hands its result back to the main
 * activity, and waits for the header and promotions to reflect the chosen area.
 */
package com.bratanex.guiarepsol.features.discover

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bratanex.guiarepsol.features.discover.locations.presentation.SelectLocationViewModel
import com.bratanex.guiarepsol.features.discover.locations.ui.SelectLocationActivity
import com.bratanex.guiarepsol.features.discover.locations.ui.SelectLocationFragment
import com.bratanex.guiarepsol.features.discover.main.presentation.DiscoverSection
import com.bratanex.guiarepsol.features.discover.main.presentation.DiscoverViewModel
import com.bratanex.guiarepsol.features.discover.main.ui.DiscoverFragment
import com.bratanex.guiarepsol.features.main.ui.MainActivity
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailArgs
import com.bratanex.guiarepsol.features.promotions.ui.PromotionDetailActivity
import org.junit.Assert.assertEquals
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
import testsupport.viewModel

/** The discover tab of the main screen, opened as the app opens it, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DiscoverViewModelTest {
    @get:Rule
    val app = AppBackend()

    private fun discover(): Pair<MainActivity, DiscoverViewModel> {
        val main = launch<MainActivity>(MainActivity.createIntent(ApplicationProvider.getApplicationContext()))
        val model = (main.screen() as DiscoverFragment).viewModel<DiscoverViewModel>()
        // Promotions arrive after the screen opens; waiting for them gives the tests a loaded
        // model.
        awaitUntil { model.currentState().items.any { it is DiscoverSection.Promotions } }
        return main to model
    }

    /**
     * single throws unless exactly one Header section is present.
     */
    private fun header(model: DiscoverViewModel) = model.currentState().items.filterIsInstance<DiscoverSection.Header>().single()

    @Test
    fun contentFromTheBackendAndAPromotionOpensItsDetail() {
        val (main, model) = discover()
        assertTrue(model.currentState().items.any { it is DiscoverSection.PostsSection })
        // Requires exactly one Promotions section and exactly one promotion in it with id
        // promo-cafe.
        val promo = model.currentState().items.filterIsInstance<DiscoverSection.Promotions>().single().promotions
            .single { it.id == "promo-cafe" }

        (main.screen() as DiscoverFragment).onPromotionSelected(promo)
        val opened = nextStarted(main)!!
        assertEquals(PromotionDetailActivity::class.java.name, opened.component?.className)
        // The detail intent carries its args under extra:args.
        assertEquals("promo-cafe", opened.getParcelableExtra<PromotionDetailArgs>("extra:args")?.id)
    }

    @Test
    fun choosingAnAreaReloadsDiscoverForIt() {
        val (main, model) = discover()
        (main.screen() as DiscoverFragment).onLocationPostsSelected()
        val request = nextStarted(main)!!
        assertEquals(SelectLocationActivity::class.java.name, request.component?.className)

        // The picker is launched from the very intent main requested, so it gets whatever the
        // fragment put into it.
        val picker = launch<SelectLocationActivity>(request)
        val fragment = picker.screen() as SelectLocationFragment
        val areas = fragment.viewModel<SelectLocationViewModel>()
        awaitUntil { areas.currentState().locations.isNotEmpty() }
        // The four areas, in the order the screen lists them.
        assertEquals(listOf("Madrid", "Valencia", "Sevilla", "Bilbao"), areas.currentState().locations.map { it.name })
        fragment.onLocationSelected(areas.currentState().locations.single { it.name == "Valencia" })
        // Choosing an area finishes the picker with the result intent read below.
        awaitUntil { picker.isFinishing }

        // receiveResult hands the picker's result to main against the same request intent, as
        // Android would on return.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // The header title changing, plus the Valencia promotion promo-arroz, shows the content
        // was reloaded for the chosen area.
        awaitUntil { header(model).title == "Planes en Valencia" }
        assertTrue(model.currentState().items.filterIsInstance<DiscoverSection.Promotions>().single().promotions.any { it.id == "promo-arroz" })
    }
}
