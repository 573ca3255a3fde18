/*
 * Share event for a route icon; the route reaches consumers through RouteInfoHolder rather than
 * through ShareEvent's constructor.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component
import com.bratanex.guiarepsol.domain.analytics.EventParams.InteractionType

internal data class RouteShareEvent(
    override val routeInfo: RouteInfo.RouteInfoComplete,
    override val id: String
) : ShareEvent(
    Component.ShareRoute,
    InteractionType.Icon
),
    RouteInfoHolder,
    Identifiable
