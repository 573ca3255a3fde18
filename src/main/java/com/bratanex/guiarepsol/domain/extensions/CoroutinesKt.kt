/*
 * Helpers for flows and deferreds of Either results. They fold each item into a right or left
 * callback, take the first item with a generic error as fallback, and await two deferreds to
 * combine their values.
 */
package com.bratanex.guiarepsol.domain.extensions

import com.bratanex.guiarepsol.domain.base.DomainError
import com.bratanex.guiarepsol.domain.base.Either
import app.dispatch.Left
import app.dispatch.Right
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull

suspend inline fun <T> Flow<Either<T>>.collectFold(
    crossinline onRight: (T) -> Unit,
    crossinline onLeft: (Throwable) -> Unit
) {
    collectLatest {
        when (it) {
            is Right<T> -> onRight(it.value)
            is Left -> onLeft(it.error)
        }
    }
}
/**
 * An empty flow yields Left(DomainError.Generic.instance) instead of null.
 */
suspend fun <T> Flow<Either<T>>.firstOrLeft(): Either<T> = firstOrNull() ?: Left(DomainError.Generic.instance)

/**
 * Awaits [a], then [b], and combines both results with [transform].
 */
suspend fun <A, B, C> zip(a: Deferred<A>, b: Deferred<B>, transform: suspend (A, B) -> C): C {
    // A failure in a is thrown here before b is awaited.
    val first = a.await()
    val second = b.await()
    return transform(first, second)
}

fun <A, B> pairTransform(): suspend (A, B) -> Pair<A, B> = { a, b ->
    a to b
}
