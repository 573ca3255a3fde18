/*
 * Lazy list item content that renders the summary's destination stop through RouteDestination,
 * passing the select and remove callbacks through unchanged.
 */
package com.bratanex.guiarepsol.features.route.detail.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.presentation.Place as PlaceUiModel
import route.model.RouteSummaryPresentation

private class RouteStopsDestinationItem(
    private val summary: RouteSummaryPresentation,
    private val onSelect: (PlaceUiModel) -> Unit,
    private val onRemove: (PlaceUiModel) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    /**
     * The item scope is not forwarded. summary.destination is read on each composition rather than
     * copied at construction.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) = RouteDestination(summary.destination, onSelect, onRemove)
}
