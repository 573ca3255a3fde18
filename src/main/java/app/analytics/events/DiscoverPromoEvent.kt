/*
 * Component event for a discover promo; the caller's name becomes the event name, and id fulfils
 * Identifiable.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

data class DiscoverPromoEvent(
    private val name: String,
    override val id: String
) : ComponentEvent(
    name,
    Component.DiscoverPromo
),
    Identifiable
