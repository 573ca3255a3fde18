package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component
import com.bratanex.guiarepsol.domain.analytics.EventParams.PromotionOptions

/**
 * Base for promotion events: the option chosen, the component and the promotion's name.
 */
abstract class PromotionEvent(
    val promotionOption: PromotionOptions,
    val component: Component,
    open val promotionName: String
) : AnalyticsEvent
