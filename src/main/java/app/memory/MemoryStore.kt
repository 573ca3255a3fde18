package app.memory

import app.dispatch.Left
import app.dispatch.Right
import com.bratanex.guiarepsol.data.memory.MappedFlow
import com.bratanex.guiarepsol.domain.base.DomainError
import com.bratanex.guiarepsol.domain.base.Either
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import store.ResultSource

/** The Left of a lookup that found nothing in memory. */
object NotCached : DomainError()

/**
 * Values by key, kept in memory. [observe] emits the entry of a key now and after every change, as
 * Right, or Left(NotCached) while there is none.
 */
class MemoryStore<K : Any, V : Any> : ResultSource, MemorySource {
    private val values = ConcurrentHashMap<K, V>()
    private val version = MutableStateFlow(0L)

    @Suppress("UNCHECKED_CAST")
    override val resolver = ResultSource.Resolver { key -> get(key as K) }

    fun get(key: K): Either<V> = values[key]?.let { Right(it) } ?: Left(NotCached)

    fun put(key: K, value: V) {
        values[key] = value
        version.value++
    }

    fun remove(key: K) {
        values.remove(key)
        version.value++
    }

    override fun clear() {
        values.clear()
        version.value++
    }

    @Suppress("UNCHECKED_CAST")
    fun observe(key: K): Flow<Either<V>> = MappedFlow(version.map { }, this, key) as Flow<Either<V>>
}
