/*
 * Records a filter-route interaction in the route filter modal, passing the chosen filter string
 * to the base event, plus an id.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component
import com.bratanex.guiarepsol.domain.analytics.EventParams.InteractionType

data class RouteFiltersEvent(
    val filter: String,
    override val id: String
) : ComponentInteractionEvent(filter, Component.RouteFilterModal, InteractionType.FilterRoute), Identifiable
