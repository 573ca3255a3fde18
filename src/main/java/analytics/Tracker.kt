package analytics

/**
 * One analytics backend: receives every built event and the bare names the sink forwards.
 */
interface Tracker {
    fun trackEvent(event: AnalyticsEvent)

    fun trackName(name: String)
}
