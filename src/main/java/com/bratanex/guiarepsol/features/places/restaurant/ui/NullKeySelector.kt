/*
 * A selector that ignores its input and always returns null.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

internal object NullKeySelector : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
