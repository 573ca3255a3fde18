/*
 * Flow wrapper that passes upstream location results through LocationResultCollector, so
 * collectors only see results the view model can handle.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import com.bratanex.guiarepsol.features.explore.search.presentation.LocationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class LocationResultFlow(
    private val upstream: Flow<LocationResult>,
    private val viewModel: ExploreViewModel,
) : Flow<LocationResult> {
    override suspend fun collect(collector: FlowCollector<LocationResult>) {
        // Each collect wraps the caller's collector anew and collects upstream again, so the
        // filtering is applied for each collection and no state is shared between them.
        upstream.collect(LocationResultCollector(collector, viewModel))
    }
}
