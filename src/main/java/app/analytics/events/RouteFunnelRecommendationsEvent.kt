package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.FunnelRouteAction

data class RouteFunnelRecommendationsEvent(
    override val origin: String,
    override val destination: String,
    val recommendations: List<String>,
    val recommendationsIds: List<String>
) : RouteEvent(FunnelRouteAction.AddRecommendation), Identifiable {
    /**
     * Recommendation names are reported as waypoints.
     */
    override val waypoints: List<String?>?
        get() = recommendations
    /**
     * Ids are comma-joined in order: ["7", "12"] gives "7,12".
     */
    override val id: String
        get() = recommendationsIds.joinToString(",")
}
