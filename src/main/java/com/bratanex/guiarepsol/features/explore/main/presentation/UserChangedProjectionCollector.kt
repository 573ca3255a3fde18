/*
 * Generic FlowCollector decorator that drops map projection changes not made by the user and
 * forwards the rest downstream.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import kotlinx.coroutines.flow.FlowCollector
import app.map.MapProjectionChange

internal class UserChangedProjectionCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    // Forwards only projection changes made by the user.
    override suspend fun emit(value: T) {
        // The cast means every value must be a MapProjectionChange; any other type throws
        // ClassCastException.
        if ((value as MapProjectionChange).userChanged) {
            downstream.emit(value)
        }
    }
}
