/*
 * Maps a list index to PostsSectionDefaultKey's result for that item, which is always null; an
 * out-of-range index throws.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

class PostsSectionEmptyItem(private val emptyItem: PostsSectionDefaultKey, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(p0: Int) = emptyItem(items[p0])
}
