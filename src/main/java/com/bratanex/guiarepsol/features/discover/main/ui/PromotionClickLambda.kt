/*
 * Binds one promotion to a click handler, giving a no-argument callback that passes that promotion
 * to it.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import discover.DiscoverPromoPresentation

class PromotionClickLambda(private val onClick: (DiscoverPromoPresentation) -> Unit, private val promotion: DiscoverPromoPresentation) : () -> Unit {
    override fun invoke() = onClick(promotion)
}
