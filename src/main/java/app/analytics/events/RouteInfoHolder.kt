package app.analytics.events

/**
 * An event that holds its route and exposes it as its target.
 */
interface RouteInfoHolder : HasTarget {
    val routeInfo: RouteInfo

    override val target: RouteInfo
        get() = routeInfo
}
