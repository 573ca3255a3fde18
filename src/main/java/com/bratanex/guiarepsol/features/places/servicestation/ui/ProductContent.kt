/*
 * Binds one product so that invoking it as a composable renders it through product.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import androidx.compose.runtime.Composable
import servicestation.ServiceStationProduct

@Suppress("UndocumentedPublicClass")
private class ProductContent(private val product: ServiceStationProduct) {
    @Composable
    operator fun invoke() {
        product(product)
    }
}
