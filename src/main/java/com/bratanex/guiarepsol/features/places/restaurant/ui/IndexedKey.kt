/*
 * Non-null variant: returns keyFunction's result for the item at the given index.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

internal class IndexedKey(
    private val keyFunction: (Any) -> Any,
    private val items: List<Any>
) : ((Int) -> Any) {
    override fun invoke(itemIndex: Int): Any =
        keyFunction(items[itemIndex])
}
