/*
 * Creates a route directly through the backend's HTTP API and opens the route summary activity for
 * it with the intent its contract builds. It then checks three things in turn on that one route.
 * The summary shows the title the backend derived from the nearest localities. The Call action
 * starts an intent wrapping a share whose text ends in the route id. Delete finishes the activity
 * with an OK result naming the id, after which the backend answers 404 for the route. The steps
 * share the route, so sharing has to come before deletion.
 */
package com.bratanex.guiarepsol.features.route.summary

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bratanex.guiarepsol.features.route.summary.presentation.RouteSummaryAction
import com.bratanex.guiarepsol.features.route.summary.presentation.RouteSummaryArgs
import com.bratanex.guiarepsol.features.route.summary.presentation.RouteSummaryDeletedResult
import com.bratanex.guiarepsol.features.route.summary.presentation.RouteSummaryViewModel
import com.bratanex.guiarepsol.features.route.summary.ui.RouteSummaryActivity
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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

/** Route summary, opened with the intent of its activity's contract (as the my-guide tab opens it). */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RouteSummaryViewModelTest {
    @get:Rule
    val app = AppBackend()

    private val http = OkHttpClient()

    /** A route of the user's own (no session: the backend's anonymous user), Madrid to Valencia. */
    private fun ownRoute(): String {
        // The backend titles a new route after the localities nearest its origin and destination,
        // which gives the Madrid - Valencia title checked later. The empty preferenceFilters
        // leaves the route with no filters.
        val body = """{"origin":{"latitude":40.4169,"longitude":-3.7035},"destination":{"latitude":39.4699,"longitude":-0.3763},"preferenceFilters":[]}"""
        val request = Request.Builder().url(app.backend.baseUrl() + "routes").post(body.toRequestBody("application/json".toMediaType())).build()
        // Gson writes the create answer without spaces, as {"id":"r-N"}, so the regex captures
        // r-N. A missing body or no match throws and fails the test.
        return http.newCall(request).execute().use { Regex("\"id\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
    }

    /**
     * Only the status code is used: the backend answers 404 for an unknown id and for a route
     * marked deleted.
     */
    private fun status(id: String) = http.newCall(Request.Builder().url(app.backend.baseUrl() + "routes/$id").build()).execute().use { it.code }

    @Test
    fun theSummarySharesTheRouteLinkAndDeletesTheRoute() {
        Gigya.getInstance(GigyaAccount::class.java).logout() // no session left by another test
        // With no uid header, the backend records the empty uid as the route's owner. A delete by
        // that same uid marks the route deleted rather than only unsaving it, and the final 404
        // check relies on that.
        val id = ownRoute()
        val intent = RouteSummaryActivity.createIntent(ApplicationProvider.getApplicationContext(), RouteSummaryArgs(id))
        val activity = launch<RouteSummaryActivity>(intent)
        val model = activity.screen().viewModel<RouteSummaryViewModel>()
        // The summary arrives from the backend off the main thread, so the looper is run until the
        // state holds it.
        awaitUntil { model.currentState().summary != null }
        assertEquals("Madrid - Valencia", model.currentState().summary?.title)

        model.onAction(RouteSummaryAction.Call)
        // The started intent wraps the share intent under EXTRA_INTENT. Each !! fails the test if
        // no activity was started or nothing is wrapped.
        val share = nextStarted(activity)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text must be an https address ending in /id. For an id such as r-1, the
        // hyphen outside a character class is a literal in the regex.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.matches(Regex("https://.+/$id")))

        model.onAction(RouteSummaryAction.Delete)
        // The activity finishing is the sign that the delete has been handled, so the result code
        // and intent are read only after it.
        awaitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // parseResult turns the result intent back into the contract's result type. The cast fails
        // the test if any other kind comes back.
        assertEquals(id, (RouteSummaryActivity.parseResult(shadowOf(activity).resultIntent) as RouteSummaryDeletedResult).id)
        // Confirms on the backend's side that the route is gone, not only that the screen reported
        // it.
        assertEquals(404, status(id))
    }
}
