package com.bratanex.guiarepsol.features.places.servicestation.ui

import servicestation.ServiceStationPromotion

// Promotion items have no content type.
@Suppress("UndocumentedPublicClass")
object PromotionNullKey : (ServiceStationPromotion) -> Any? {
    /**
     * Always null, so every promotion shares the same content type.
     */
    override fun invoke(promotion: ServiceStationPromotion): Any? = null
}
