package app.analytics.events

/**
 * An analytics event about a route.
 */
interface HasRouteInfo : AnalyticsEvent
