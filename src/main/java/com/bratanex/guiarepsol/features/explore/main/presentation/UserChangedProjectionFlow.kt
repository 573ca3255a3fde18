/*
 * Flow wrapper that passes upstream projection changes through UserChangedProjectionCollector.
 * Collectors therefore receive only the changes the user made, with a new collector wrapped on
 * each collection.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.map.MapProjectionChange

private class UserChangedProjectionFlow(
    private val upstream: Flow<MapProjectionChange>,
) : Flow<MapProjectionChange> {
    override suspend fun collect(collector: FlowCollector<MapProjectionChange>) {
        upstream.collect(UserChangedProjectionCollector(collector))
    }
}
