/*
 * Records a tap on a route card, targeting the stop's PoiInfo and carrying an identifier.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

internal data class RouteStopEvent(
    val poiInfo: PoiInfo,
    override val id: String
) : TargetComponentEvent(
    poiInfo,
    Component.RouteCard
),
    Identifiable
