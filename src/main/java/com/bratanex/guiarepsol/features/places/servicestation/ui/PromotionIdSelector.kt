/*
 * Maps a promotion to its id, which the promotions list uses as each item's key.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import servicestation.ServiceStationPromotion

@Suppress("UndocumentedPublicClass")
internal object PromotionIdSelector : (ServiceStationPromotion) -> String {
    override fun invoke(promotion: ServiceStationPromotion): String = promotion.id
}
