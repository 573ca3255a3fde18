package app.analytics.events

/**
 * Exposes a PoiInfo target; HasTarget is the RouteInfo counterpart.
 */
interface HasNamedTarget {
    val target: PoiInfo
}
