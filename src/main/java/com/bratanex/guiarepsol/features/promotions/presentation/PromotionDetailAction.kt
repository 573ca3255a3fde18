/*
 * Defines the one-off effects the view model sends to the screen: open a deeplink, open a URL, or
 * show a subscription message.
 */
package com.bratanex.guiarepsol.features.promotions.presentation

import app.presentation.UiEffect

internal sealed interface PromotionDetailAction : UiEffect {

    class NavigateToPromotion(val promotionId: String?) : PromotionDetailAction

    class NavigateToLink(val url: String?) : PromotionDetailAction

    class ShowSubscriptionMessage(
        val title: String,
        val desc: String
    ) : PromotionDetailAction
}
