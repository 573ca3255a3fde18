/*
 * Unwraps right items into a wrapped collector and drops every other item.
 */
package com.bratanex.guiarepsol.domain.extensions

import com.bratanex.guiarepsol.domain.base.Either
import app.dispatch.Right
import kotlinx.coroutines.flow.FlowCollector

internal class FilterRightCollector<T>(val collector: FlowCollector<T>) : FlowCollector<Either<T>> {
    override suspend fun emit(value: Either<T>) {
        // Errors never reach the wrapped collector.
        if (value is Right<T>) collector.emit(value.value)
    }
}
