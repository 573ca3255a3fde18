/*
 * Tests the inbox list and detail screens over messages added directly to the Marketing Cloud
 * SDK's inbox manager. fillInbox signs in and runs the splash screen so the app registers the
 * user's mail as the contact key. It waits for that registration, then adds messages dated a given
 * number of days in the past. openInbox launches the inbox activity and waits until two of this
 * run's messages are visible. The tests then send events to the list and detail view models and
 * inspect the activities those events start. The SDK inbox is shared across tests, so every id
 * gets a random per-instance prefix and lists are filtered by it.
 */
package com.bratanex.guiarepsol.features.inbox

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bratanex.guiarepsol.features.inbox.detail.presentation.InboxDetailViewModel
import com.bratanex.guiarepsol.features.inbox.detail.ui.InboxDetailActivity
import com.bratanex.guiarepsol.features.inbox.detail.ui.InboxDetailFragment
import com.bratanex.guiarepsol.features.inbox.list.presentation.InboxListEvent
import com.bratanex.guiarepsol.features.inbox.list.presentation.InboxViewModel
import com.bratanex.guiarepsol.features.inbox.list.ui.InboxActivity
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailArgs
import com.bratanex.guiarepsol.features.promotions.ui.PromotionDetailActivity
import com.bratanex.guiarepsol.features.splash.ui.SplashActivity
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import java.util.Date
import java.util.UUID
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

/** The inbox, opened as the my-guide tab opens it, over the messages the marketing-cloud inbox holds for the user. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InboxTest {
    @get:Rule
    val app = AppBackend()

    /** The marketing-cloud inbox is one per process: each test's messages carry their own prefix. */
    private val run = UUID.randomUUID().toString().take(8)

    /** Signs in and puts messages in the inbox for the contact key that the app's start registered for the user: the mail. */
    private fun fillInbox(vararg messages: Pair<Int, Map<String, String>>) {
        // signIn returns the mail used as the user's identity; the SDK's profile id must come to
        // equal it.
        val mail = signIn()
        // Starting the splash screen is what registers the signed-in user's profile id with the
        // SDK.
        launch<SplashActivity>()
        var contactKey: String? = null
        // Polls because the registration happens asynchronously. contactKey is reset from the SDK
        // on every poll, and the wait ends only once it equals the mail.
        awaitUntil { SFMCSdk.requestSdk { sdk -> sdk.mp { contactKey = it.moduleIdentity.profileId } }; contactKey == mail }
        SFMCSdk.requestSdk { sdk ->
            sdk.mp { push ->
                messages.forEachIndexed { i, (daysAgo, keys) ->
                    val date = Date(System.currentTimeMillis() - daysAgo * 86_400_000L)
                    // Ids are the run prefix plus "-0", "-1" and so on, by argument position. The
                    // user's contactKey is put first and the message's own keys are added after
                    // it, so a message key overrides it. That is how the third message in the
                    // first test ends up addressed to someone else. Dates go back daysAgo whole
                    // days; for example, 2 days is 172,800,000 ms.
                    push.inboxMessageManager.addMessage(InboxMessage("$run-$i", "Asunto $i", date, mapOf("contactKey" to contactKey!!) + keys))
                }
            }
        }
    }

    private fun openInbox(): Pair<InboxActivity, InboxViewModel> {
        // Launched directly with a plain intent, the same way the my-guide tab opens it.
        val activity = launch<InboxActivity>(Intent(ApplicationProvider.getApplicationContext(), InboxActivity::class.java))
        val model = activity.screen().viewModel<InboxViewModel>()
        // Exactly two of this run's messages must appear. In the first test the third message
        // carries another contact key and is left out; the second test adds only two.
        awaitUntil { model.currentState().messages.count { it.id.startsWith(run) } == 2 }
        return activity to model
    }

    @Test
    fun listShowsTheUsersMessagesNewestFirstAndKeepsWhatWasRead() {
        fillInbox(
            2 to mapOf("tipo" to "promo", "promotionId" to "promo-cafe"),
            1 to mapOf("tipo" to "info", "titulo" to "Aviso", "descripcion" to "Cambio de horario"),
            0 to mapOf("tipo" to "info", "contactKey" to "someone-else")
        )
        val (activity, model) = openInbox()
        // A lambda, so every call filters the latest state rather than a snapshot.
        val mine = { model.currentState().messages.filter { it.id.startsWith(run) } }
        // Message 1 is one day old and message 0 is two days old, so newest first gives run-1 then
        // run-0.
        assertEquals(listOf("$run-1", "$run-0"), mine().map { it.id })
        // Titles follow the "tipo" key, not "titulo". Message 1's "Aviso" therefore shows as
        // "Información", and the promo shows as "Promoción".
        assertEquals(listOf("Información", "Promoción"), mine().map { it.title })
        assertTrue(model.currentState().isMarkAllAsReadEnabled)

        // Clicks the promo message, which is the older of the two.
        model.onEvent(InboxListEvent.ClickMessage(mine().last()))
        awaitUntil { mine().last().isRead }
        // Only the clicked message becomes read; the other stays unread.
        assertFalse(mine().first().isRead)
        val opened = nextStarted(activity)!!
        assertEquals(PromotionDetailActivity::class.java.name, opened.component?.className)
        // The promotion id from the message's "promotionId" key reaches the promotion detail
        // through the "extra:args" extra.
        assertEquals("promo-cafe", opened.getParcelableExtra("extra:args", PromotionDetailArgs::class.java)?.id)

        // Marking all as read disables the button that triggered it.
        model.onEvent(InboxListEvent.MarkAllAsRead)
        awaitUntil { !model.currentState().isMarkAllAsReadEnabled }
        assertTrue(model.currentState().messages.all { it.isRead })
    }

    @Test
    fun aRichMessageOpensItsDetailWhoseButtonOpensItsUrl() {
        fillInbox(
            0 to mapOf(
                "tipo" to "new", "titulo" to "Nueva ruta", "descripcion" to "Descúbrela", "link_text" to "Ver",
                "link_url" to "https://app.example/ver", "cta_text" to "Ir", "cta_url" to "https://app.example/ir"
            ),
            1 to mapOf("tipo" to "info", "titulo" to "Aviso")
        )
        val (activity, list) = openInbox()
        // Message 0 has type "new" with link and cta keys, so clicking it opens the detail screen
        // rather than a promotion.
        list.onEvent(InboxListEvent.ClickMessage(list.currentState().messages.first { it.id == "$run-0" }))
        // The detail is started asynchronously, so the test waits before taking the intent.
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = nextStarted(activity)!!
        assertEquals(InboxDetailActivity::class.java.name, intent.component?.className)

        val detail = launch<InboxDetailActivity>(intent)
        val screen = detail.screen() as InboxDetailFragment
        val model = screen.viewModel<InboxDetailViewModel>()
        // The detail view model loads its message after launch, so the test waits until it is set.
        awaitUntil { model.currentState().message != null }
        assertEquals("Nueva ruta", model.currentState().message?.title)
        // The action label comes from "cta_text" ("Ir"), not from "link_text".
        assertEquals("Ir", model.currentState().message?.actionLabel)

        screen.onClickAction()
        awaitUntil { shadowOf(detail).peekNextStartedActivity() != null }
        // The detail's action button opens the address in "cta_url", not the one in "link_url".
        assertEquals("https://app.example/ir", nextStarted(detail)?.data.toString())
    }
}
