package app.analytics.events

/**
 * Exposes a RouteInfo target; HasNamedTarget exposes a PoiInfo instead.
 */
interface HasTarget {
    val target: RouteInfo
}
