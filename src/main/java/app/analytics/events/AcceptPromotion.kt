/*
 * Passes the fixed name "AcceptPromoParticipation", the PromotionDialog component and the Button
 * interaction to ComponentInteractionEvent, plus the caller's id.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams

data class AcceptPromotion(
    override val id: String,
) : ComponentInteractionEvent(
    "AcceptPromoParticipation",
    EventParams.Component.PromotionDialog,
    EventParams.InteractionType.Button,
), Identifiable
