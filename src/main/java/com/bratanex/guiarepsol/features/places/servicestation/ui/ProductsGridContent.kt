/*
 * Fills a lazy grid with one cell per product, keyed by product id and given a null content type,
 * then ends with a disclosure row. Compose rejects duplicate keys, so product ids must be unique.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import servicestation.ServiceStationProduct

@Suppress("UndocumentedPublicClass")
private class ProductsGridContent(private val products: List<ServiceStationProduct>) :
    (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        with(scope) {
            items(
                count = products.size,
                key = ProductKeyLookup(ProductIdSelector, products),
                contentType = ProductContentTypeLookup(ProductNullKey, products),
                span = null,
                itemContent = { index -> ProductItemContent(products)(this, index) }
            )
            // Comes after every product and spans the full row, so three products give four grid
            // items.
            item(
                span = FullLineSpan,
                content = productsDisclosureItem
            )
        }
    }
}
