/*
 * Content-type function that returns null for every item, whatever the item is.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

internal object NullContentType : (Any) -> Any? {
    override fun invoke(p1: Any): Any? = null
}
