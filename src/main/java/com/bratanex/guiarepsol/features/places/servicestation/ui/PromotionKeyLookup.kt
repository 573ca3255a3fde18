/*
 * Turns a list index into a non-null item key by reading that promotion and applying the selector,
 * and an index outside the list throws.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import servicestation.ServiceStationPromotion

@Suppress("UndocumentedPublicClass")
class PromotionKeyLookup(
    private val keySelector: (ServiceStationPromotion) -> Any,
    private val promotions: List<ServiceStationPromotion>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = promotions[index]
        return keySelector(item)
    }
}
