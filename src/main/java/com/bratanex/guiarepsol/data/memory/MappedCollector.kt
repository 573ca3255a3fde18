/*
 * Turns each Unit signal into the value source.resolver resolves for key, then emits that Either
 * to the downstream collector.
 */
package com.bratanex.guiarepsol.data.memory

import com.bratanex.guiarepsol.domain.base.Either
import kotlinx.coroutines.flow.FlowCollector
import store.ResultSource

class MappedCollector(
    private val downstream: FlowCollector<Either<Any>>,
    private val source: ResultSource,
    private val key: Any,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        downstream.emit(source.resolver.resolve(key))
    }
}
