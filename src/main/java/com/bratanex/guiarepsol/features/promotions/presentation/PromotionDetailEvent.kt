package com.bratanex.guiarepsol.features.promotions.presentation

/** What the promotion detail screen reports to its view model. */
sealed interface PromotionDetailEvent {
    object Share : PromotionDetailEvent
    object Register : PromotionDetailEvent
    object ShowLegalInfo : PromotionDetailEvent
    object AcceptPromotion : PromotionDetailEvent
}
