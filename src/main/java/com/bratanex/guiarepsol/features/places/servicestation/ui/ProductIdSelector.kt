/*
 * Maps a product to its id, which the products grid uses as each item's key.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import servicestation.ServiceStationProduct

@Suppress("UndocumentedPublicClass")
internal object ProductIdSelector : (ServiceStationProduct) -> String {
    override fun invoke(product: ServiceStationProduct): String = product.id
}
