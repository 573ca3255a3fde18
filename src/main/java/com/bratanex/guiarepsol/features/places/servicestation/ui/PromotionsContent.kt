/*
 * Binds a promotion list so that invoking it as a composable renders the whole list through
 * promotions.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import androidx.compose.runtime.Composable
import servicestation.ServiceStationPromotion

@Suppress("UndocumentedPublicClass")
private class PromotionsContent(private val promotions: List<ServiceStationPromotion>) {
    @Composable
    operator fun invoke() {
        promotions(promotions)
    }
}
