/*
 * Component event for a discover recommendation; the caller's name becomes the event name, and id
 * fulfils Identifiable.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

data class DiscoverCardEvent(
    private val name: String,
    override val id: String
) : ComponentEvent(
    name,
    Component.DiscoverRecomendation
),
    Identifiable
