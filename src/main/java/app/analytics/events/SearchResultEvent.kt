/*
 * Carries a search suggestion and its result total, both kept as strings.
 */
package app.analytics.events

data class SearchResultEvent(
    val suggestion: String,
    val totalResults: String
) : AnalyticsEvent
