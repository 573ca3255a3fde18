package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.navigation2.ScrollableStateChecker

/**
 * Calls [onLoadMore] when the list reaches its end, within [threshold] items as [endChecker]
 * judges it; checked again whenever [keys] change.
 */
@Composable
fun ScrollableState.OnScrollEnd(
    keys: Any?,
    onLoadMore: () -> Unit,
    endChecker: ScrollableStateChecker<ScrollableState>,
    threshold: Int,
) {
    val atEnd by remember(this, keys) { derivedStateOf { endChecker.isScrollable(this, threshold) } }
    LaunchedEffect(atEnd, keys) {
        if (atEnd) onLoadMore()
    }
}
