/*
 * Turns a list index into a non-null item key by reading that product and applying the selector,
 * and an index outside the list throws.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import servicestation.ServiceStationProduct

@Suppress("UndocumentedPublicClass")
class ProductKeyLookup(
    private val keySelector: (ServiceStationProduct) -> Any,
    private val products: List<ServiceStationProduct>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = products[index]
        return keySelector(item)
    }
}
