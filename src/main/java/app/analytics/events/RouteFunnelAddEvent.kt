package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.FunnelRouteAction

/**
 * Only origin and destination are overridden; other route fields keep what RouteEvent defines.
 */
data class RouteFunnelAddEvent(
    override val origin: String,
    override val destination: String
) : RouteEvent(FunnelRouteAction.AddRoute)
