package com.bratanex.guiarepsol.features.route.detail.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.presentation.Place as PlaceUiModel
import route.model.RouteSummaryPresentation

/**
 * Lazy list item content that renders the summary's origin stop through RouteOrigin, passing the
 * select and remove callbacks through unchanged.
 */
private class RouteStopsOriginItem(
    private val summary: RouteSummaryPresentation,
    private val onSelect: (PlaceUiModel) -> Unit,
    private val onRemove: (PlaceUiModel) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    /**
     * The item scope is not forwarded. summary.origin is read on each composition rather than
     * copied at construction.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) = RouteOrigin(summary.origin, onSelect, onRemove)
}
