/*
 * Debounces map projection changes by a duration only when the first change is a user change;
 * otherwise the stream passes through unchanged.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.map.MapProjectionChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration

private suspend fun debounceIf(
    operator: FlowCollector<MapProjectionChange?>,
    value: MapProjectionChange?,
    it: Flow<MapProjectionChange?>,
    duration: Duration
) {
    // A null or non-user first value leaves all later changes undebounced.
    val flow = if (value?.userChanged == true) {
        val millis = if (duration.isPositive()) {
            // For example, 400 microseconds is 0 whole milliseconds, which is raised to 1;
            // non-positive durations give 0.
            duration.inWholeMilliseconds.coerceAtLeast(1)
        } else {
            0L
        }
        it.debounce(millis)
    } else {
        it
    }
    operator.emitAll(flow)
}

/**
 * Debounces the map changes by [duration] when the first one is a user change, as above.
 */
internal fun Flow<MapProjectionChange?>.debounceIf(duration: Duration): Flow<MapProjectionChange?> = flow {
    // The source is collected twice: once by firstOrNull for a single value, then in full by
    // emitAll.
    debounceIf(this, this@debounceIf.firstOrNull(), this@debounceIf, duration)
}
