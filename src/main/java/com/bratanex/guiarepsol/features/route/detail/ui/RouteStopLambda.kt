package com.bratanex.guiarepsol.features.route.detail.ui

import androidx.compose.runtime.Composable
import app.presentation.Place as PlaceUiModel
import route.model.RouteStopPresentation

/**
 * Holds one stop and its two callbacks as a parameterless composable. Invoking it renders
 * RouteStopFromItem.
 */
private class RouteStopLambda(
    private val stop: RouteStopPresentation,
    private val onSelect: (PlaceUiModel) -> Unit,
    private val onRemove: (PlaceUiModel) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = RouteStopFromItem(stop, onSelect, onRemove)
}
