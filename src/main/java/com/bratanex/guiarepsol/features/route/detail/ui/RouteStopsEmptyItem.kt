/*
 * Lazy list item content for the no-stops case; it renders RouteStopsEmpty with the add-stop
 * callback given at construction.
 */
package com.bratanex.guiarepsol.features.route.detail.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class RouteStopsEmptyItem(
    private val onAddStop: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) = RouteStopsEmpty(onAddStop)
}
