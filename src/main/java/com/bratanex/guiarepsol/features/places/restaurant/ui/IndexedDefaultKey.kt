/*
 * Maps a list index to the key of the item at that index, using keyFunction; the key may be null.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

internal class IndexedDefaultKey(
    private val keyFunction: (Any) -> Any?,
    private val items: List<Any>
) : ((Int) -> Any?) {
    /**
     * An index outside items throws from List.get before keyFunction runs.
     */
    override fun invoke(itemIndex: Int): Any? =
        keyFunction(items[itemIndex])
}
