/*
 * Fills a lazy list with one row per promotion, keyed by promotion id and given a null content
 * type, and unlike the products grid it adds no trailing item. Duplicate ids would break Compose's
 * unique-key rule.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import androidx.compose.foundation.lazy.LazyListScope
import servicestation.ServiceStationPromotion

@Suppress("UndocumentedPublicClass")
private class PromotionsLazyColumnContent(private val promotions: List<ServiceStationPromotion>) :
    (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            items(
                count = promotions.size,
                key = PromotionKeyLookup(PromotionIdSelector, promotions),
                contentType = PromotionContentTypeLookup(PromotionNullKey, promotions),
                itemContent = { index -> PromotionItemContent(promotions)(this, index) }
            )
        }
    }
}
