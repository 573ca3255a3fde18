/*
 * Reports whether a lazy grid's last visible item lies within a threshold of its final item, for
 * end-of-list detection.
 */
package app.navigation2

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.grid.LazyGridState

/**
 * LazyGridState implementation for end detection.
 */
object LazyGridEndChecker : ScrollableStateChecker<ScrollableState> {
    override fun isScrollable(state: ScrollableState, threshold: Int): Boolean {
        val gridState = state as LazyGridState
        val lastVisibleItem = gridState.layoutInfo.visibleItemsInfo.lastOrNull()

        // With 20 items and threshold 2, an index of 17 or higher counts as the end; with no
        // visible items the result is false.
        return lastVisibleItem
            ?.index
            ?.let { it >= gridState.layoutInfo.totalItemsCount - 1 - threshold }
            ?: false
    }
}
