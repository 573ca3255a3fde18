/*
 * Binds one promotion so that invoking it as a composable renders it through promotion.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import androidx.compose.runtime.Composable
import servicestation.ServiceStationPromotion

@Suppress("UndocumentedPublicClass")
private class PromotionContent(private val promotion: ServiceStationPromotion) {
    @Composable
    operator fun invoke() {
        promotion(promotion)
    }
}
