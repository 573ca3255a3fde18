package app.analytics.events

/**
 * Marker for every event handed to an EventSink.
 */
interface AnalyticsEvent
