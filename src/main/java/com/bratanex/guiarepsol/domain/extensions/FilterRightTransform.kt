package com.bratanex.guiarepsol.domain.extensions

import com.bratanex.guiarepsol.domain.base.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [source] and emits only the values of its right items into this collector.
 */
suspend fun <T> FlowCollector<T>.filterRightTransform(source: Flow<Either<T>>) {
    // Suspends until source completes; left items are skipped without stopping collection.
    source.collect(FilterRightCollector(this))
}
