/*
 * Checks how EventDispatcher turns app events into the AnalyticsEvent its trackers receive. The
 * dispatcher wraps a single Tracker that appends each event to sent, so sent.single() also asserts
 * that one dispatch yields exactly one event. The last test checks that pairsToMap leaves out
 * pairs whose value is null.
 */
package analytics

import app.analytics.events.FilterPoisEvent
import app.analytics.events.LoginOkEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EventDispatcherTest {
    /**
     * JUnit builds a new instance for each test, so this list starts empty every time.
     */
    private val sent = mutableListOf<AnalyticsEvent>()
    private val dispatcher = EventDispatcher(listOf(object : Tracker {
        override fun trackEvent(event: AnalyticsEvent) {
            sent += event
        }

        override fun trackName(name: String) = Unit
    }))

    @Test
    fun siteLoginIsSentAsAccountLoginWithItsFunnelParams() {
        dispatcher.trackEvent(LoginOkEvent.INSTANCE)
        val event = sent.single()
        assertEquals("account_login", event.name)
        assertEquals("login_ok", event.params["funnel_action"])
        assertEquals("funnel_site", event.params["funnel_type"])
        assertEquals("site", event.params["method"])
        // Only the presence of component_language is checked, not its value.
        assertTrue(event.params.containsKey("component_language"))
    }

    @Test
    fun identifiableFilterEventCarriesItsSectionAndId() {
        dispatcher.trackEvent(FilterPoisEvent("Combustible", "Diésel", "f1"))
        val event = sent.single()
        assertEquals("interaction", event.name)
        assertEquals("Combustible", event.params["filter_section"])
        assertEquals("EditFiltersModal", event.params["component_name"])
        assertEquals("f1", event.params["component_id"])
    }

    @Test
    fun pairsWithNullValuesAreDropped() {
        assertEquals(mapOf("a" to "1"), pairsToMap("a" to "1", "b" to null))
    }
}
