package com.bratanex.guiarepsol.features.discover.main.ui

// Default content type for list items: none.
object PostsSectionDefaultKey : (Any?) -> Any? {
    /**
     * Ignores the item, so every item shares the null type.
     */
    override fun invoke(item: Any?): Any? = null
}
