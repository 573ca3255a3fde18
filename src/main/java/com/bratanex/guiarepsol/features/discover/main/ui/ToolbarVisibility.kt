package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.abs

internal class ToolbarVisibility(private val listState: LazyListState) : () -> Boolean {

    override fun invoke(): Boolean {
        val promotionHeight = com.bratanex.guiarepsol.features.discover.main.ui.PromotionHeight
        // The header counts as visible while the first item is shown and scrolled by at most 60% of its size
        val isHeaderVisible = listState.layoutInfo.visibleItemsInfo
            .firstOrNull()
            ?.takeIf { it.index <= 0 }
            ?.let { !(abs(it.offset) > it.size * 0.6f) }
            ?: false
        // Returns true when the toolbar should show. With an item of size 200, an offset of -120
        // still counts as visible, but -121 does not. An empty list also shows the toolbar.
        return isHeaderVisible.not()
    }
}
