/*
 * Binds a product list so that invoking it as a composable renders the whole list through
 * products.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import androidx.compose.runtime.Composable
import servicestation.ServiceStationProduct

@Suppress("UndocumentedPublicClass")
private class ProductsContent(private val products: List<ServiceStationProduct>)  {
    @Composable
    operator fun invoke() {
        products(products)
    }
}
