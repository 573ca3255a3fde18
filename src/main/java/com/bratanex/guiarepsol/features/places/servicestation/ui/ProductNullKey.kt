package com.bratanex.guiarepsol.features.places.servicestation.ui

import servicestation.ServiceStationProduct

// Product items have no content type.
@Suppress("UndocumentedPublicClass")
object ProductNullKey : (ServiceStationProduct) -> Any? {
    /**
     * Always null, so every product shares the same content type.
     */
    override fun invoke(product: ServiceStationProduct): Any? = null
}
