/*
 * Indexed lazy list item content that maps each index to a stop in its list and renders it with
 * RouteStopFromItem and the shared callbacks.
 */
package com.bratanex.guiarepsol.features.route.detail.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.presentation.Place as PlaceUiModel
import route.model.RouteStopPresentation

class RouteStopsItemContent(
    private val items: List<RouteStopPresentation>,
    private val onSelect: (PlaceUiModel) -> Unit,
    private val onRemove: (PlaceUiModel) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The list's item count must match items.size. An index outside it throws
        // IndexOutOfBoundsException.
        val stop = items[index]
        RouteStopFromItem(stop, onSelect, onRemove)
    }
}
