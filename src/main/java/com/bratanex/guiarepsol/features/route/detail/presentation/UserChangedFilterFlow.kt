/*
 * Each collect collects upstream afresh through a new UserChangedFilterCollector, so the caller
 * sees only null or user-changed values, in order.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.map.MapProjectionChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserChangedFilterFlow(
    private val upstream: Flow<MapProjectionChange?>
) : Flow<MapProjectionChange?> {
    override suspend fun collect(collector: FlowCollector<MapProjectionChange?>) {
        upstream.collect(UserChangedFilterCollector(collector))
    }
}
