/*
 * Promotion card event sent with the Participate option; promotionName overrides a base property
 * and is also passed to its constructor.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component
import com.bratanex.guiarepsol.domain.analytics.EventParams.PromotionOptions

data class ShowLegalInfoPromotionEvent(
    override val promotionName: String,
    override val id: String
) : PromotionEvent(PromotionOptions.Participate, Component.PromotionCard, promotionName), Identifiable
