/*
 * Renders the promotion at a given index of the captured list, and that index must lie within the
 * list or the lookup throws.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import servicestation.ServiceStationPromotion

@Suppress("UndocumentedPublicClass")
class PromotionItemContent(private val promotions: List<ServiceStationPromotion>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = promotions[index]
        promotion(item)
    }
}
