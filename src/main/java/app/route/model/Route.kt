/*
 * Bundles a route's id, state, map data, optional summary, last update time and optional deep
 * link.
 */
package app.route.model

import com.bratanex.guiarepsol.domain.models.route.RouteState
import java.time.OffsetDateTime

data class Route(
    val id: String,
    val state: RouteState,
    val map: RouteMap,
    val summary: RouteSummary?,
    val updatedAt: OffsetDateTime,
    val deepLinkUrl: String?,
)
