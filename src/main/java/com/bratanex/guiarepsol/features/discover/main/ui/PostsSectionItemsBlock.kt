/*
 * Turns an item-level function into an index-level one by looking up items[index]; an out-of-range
 * index throws.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

class PostsSectionItemsBlock(private val block: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = block(items[index])
}
