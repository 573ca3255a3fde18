/*
 * Turns a list index into a content type by reading that promotion and applying the selector, and
 * an index outside the list throws.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import servicestation.ServiceStationPromotion

@Suppress("UndocumentedPublicClass")
class PromotionContentTypeLookup(
    private val keySelector: (ServiceStationPromotion) -> Any?,
    private val promotions: List<ServiceStationPromotion>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = promotions[index]
        return keySelector(item)
    }
}
