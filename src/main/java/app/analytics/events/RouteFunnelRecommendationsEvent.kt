/*
 * Reports adding recommendations in the route funnel, exposing origin, destination and the
 * recommendation names as waypoints.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.FunnelRouteAction

data class RouteFunnelRecommendationsEvent(
    private val origin: String,
    private val destination: String,
    val recommendations: List<String>,
    val recommendationsIds: List<String>
) : RouteEvent(FunnelRouteAction.AddRecommendation), Identifiable {
    override fun getOrigin(): String = origin
    override fun getDestination(): String = destination
    override fun getWaypoints(): List<String> = recommendations
    /**
     * Recomputed on each read by joining all recommendation ids with commas, so ["a","b"] gives
     * "a,b".
     */
    override val id: String
        get() = recommendationsIds.joinToString(",")
}
