/*
 * Search event holding the term and suggestion; it implements AnalyticsEvent directly and has no
 * id.
 */
package app.analytics.events

internal data class SearchEvent(
    val term: String,
    val suggestion: String
) : AnalyticsEvent
