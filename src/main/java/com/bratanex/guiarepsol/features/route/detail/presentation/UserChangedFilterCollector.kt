/*
 * Wraps a downstream collector and forwards only values that are null or have userChanged set; all
 * others are dropped without signal.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.map.MapProjectionChange
import kotlinx.coroutines.flow.FlowCollector

internal class UserChangedFilterCollector(
    private val downstream: FlowCollector<MapProjectionChange?>
) : FlowCollector<MapProjectionChange?> {
    override suspend fun emit(value: MapProjectionChange?) {
        // Let null values and user-changed values through
        if (value == null || value.userChanged) {
            downstream.emit(value)
        }
    }
}
