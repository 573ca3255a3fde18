/*
 * Renders the product at a given index of the captured list, and that index must lie within the
 * list or the lookup throws.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import servicestation.ServiceStationProduct

@Suppress("UndocumentedPublicClass")
class ProductItemContent(private val products: List<ServiceStationProduct>) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = products[index]
        product(item)
    }
}
