/*
 * On every collect, subscribes to upstream and maps each Unit it emits through MappedCollector
 * into an Either resolved for key, sent to the caller's collector.
 */
package com.bratanex.guiarepsol.data.memory

import com.bratanex.guiarepsol.domain.base.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import store.ResultSource

class MappedFlow(
    private val upstream: Flow<Unit>,
    private val source: ResultSource,
    private val key: Any,
) : Flow<Either<Any>> {

    override suspend fun collect(collector: FlowCollector<Either<Any>>) {
        upstream.collect(MappedCollector(collector, source, key))
    }
}
