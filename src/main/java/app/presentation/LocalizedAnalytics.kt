/*
 * Navigator that passes screen names and analytics events straight to the event sink, with names
 * going through navigate and events going through setState.
 */
package app.presentation

import app.analytics.events.AnalyticsEvent
import app.analytics.events.EventSink
import java.util.Locale

class LocalizedAnalytics(private val locale: Locale, private val tracker: EventSink) : Navigator {

    override fun navigate(name: String) {
        this.tracker.trackName(name)
    }

    override fun setState(event: AnalyticsEvent) {
        this.locale.toLanguageTag()
        this.tracker.trackEvent(event)
    }
}
