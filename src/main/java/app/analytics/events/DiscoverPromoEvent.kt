package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

/**
 * This has the same shape as DiscoverCardEvent, but uses the DiscoverPromo component.
 */
data class DiscoverPromoEvent(
    val name: String,
    override val id: String
) : ComponentEvent(
    label = name,
    component = Component.DiscoverPromo
),
    Identifiable
