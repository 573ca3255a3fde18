/*
 * Records joining a promotion from its card with the Participate option.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component
import com.bratanex.guiarepsol.domain.analytics.EventParams.PromotionOptions

/**
 * promotionName overrides a PromotionEvent member and is also given to its constructor, so both
 * hold the same value.
 */
internal data class ParticipatePromotionEvent(
    override val promotionName: String,
    override val id: String
) : PromotionEvent(
    promotionOption = PromotionOptions.Participate,
    component = Component.PromotionCard,
    promotionName = promotionName
), Identifiable
