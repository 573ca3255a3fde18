/*
 * FlowCollector decorator that forwards a location result downstream only when
 * ExploreViewModel.canHandleLocationResult, called with true as its second argument, accepts it;
 * rejected values are dropped silently.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import com.bratanex.guiarepsol.features.explore.search.presentation.LocationResult
import kotlinx.coroutines.flow.FlowCollector

internal class LocationResultCollector<T>(
    private val downstream: FlowCollector<T>,
    private val viewModel: ExploreViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast requires every emitted value to be a LocationResult; a value of any other type
        // throws ClassCastException before the check runs.
        if (viewModel.canHandleLocationResult(value as LocationResult, true)) {
            downstream.emit(value)
        }
    }
}
