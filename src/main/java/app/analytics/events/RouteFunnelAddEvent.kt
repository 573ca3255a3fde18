/*
 * Reports adding a route in the route funnel, supplying origin and destination through the
 * RouteEvent getters it overrides.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.FunnelRouteAction

data class RouteFunnelAddEvent(
    private val origin: String,
    private val destination: String
) : RouteEvent(FunnelRouteAction.AddRoute) {
    override fun getOrigin(): String = origin
    override fun getDestination(): String = destination
}
