package com.bratanex.guiarepsol.data.memory

import com.bratanex.guiarepsol.domain.base.Either
import app.interop.toLeft
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.dispatch.Left
import app.dispatch.Right

/**
 * Emits the values of [cacheSource]. The API is called instead when the cache
 * emits a [Left] or, if [initialLoad] is set, for the first cached value.
 */
internal fun observeCacheFlow(
    initialLoad: Boolean,
    cacheSource: () -> Flow<Either<Any>>,
    remoteCall: suspend () -> Either<Any>,
    onSuccess: suspend (Any) -> Unit,
): Flow<Either<Any>> = flow {
    // Cleared by the first cached Right, so initialLoad swaps at most one cached value for an API
    // call.
    val isFirst = AtomicBoolean(initialLoad)
    // A successful response goes to onSuccess and is not emitted here; only failures are emitted.
    val apiCall: suspend () -> Unit = {
        when (val resp = remoteCall()) {
            is Right -> onSuccess(resp.value)
            is Left -> emit(resp.error.toLeft())
        }
    }
    cacheSource().collect(CacheEmitCollector(isFirst, apiCall, this))
}

/**
 * [observeCacheFlow] typed: the cached values of [getLocal], loaded with [loadFromApi] and stored
 * with [persist] when the cache has none or, with [forceRefresh], for the first cached value.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> cachedFlow(
    getLocal: () -> Flow<Either<T>>,
    persist: suspend (T) -> Unit,
    loadFromApi: suspend () -> Either<T>,
    forceRefresh: Boolean,
): Flow<Either<T>> = observeCacheFlow(forceRefresh, getLocal, loadFromApi) { persist(it as T) } as Flow<Either<T>>
