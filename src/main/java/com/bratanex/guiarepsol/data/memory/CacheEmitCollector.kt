/*
 * Passes cached values through to downstream, except a Left or the first value while the shared
 * flag is set, which run fetch instead.
 */
package com.bratanex.guiarepsol.data.memory

import com.bratanex.guiarepsol.domain.base.Either
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.FlowCollector
import app.dispatch.Left

internal class CacheEmitCollector<T>(
    private val state: AtomicBoolean,
    private val fetch: suspend () -> Unit,
    private val downstream: FlowCollector<Either<T>>,
) : FlowCollector<Either<T>> {

    override suspend fun emit(value: Either<T>) {
        // A Left skips getAndSet, so the flag stays set, while getAndSet clears it in the same
        // step that diverts that one value.
        if (value is Left || state.getAndSet(false)) {
            fetch()
        } else {
            downstream.emit(value)
        }
    }
}
