/*
 * Share event from the promotion card icon; the promotion name and id stay here and are not passed
 * to ShareEvent.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component
import com.bratanex.guiarepsol.domain.analytics.EventParams.InteractionType

data class PromotionShareEvent(
    val promotionName: String,
    override val id: String
) : ShareEvent(Component.PromotionCard, InteractionType.Icon), Identifiable
