package store

import com.bratanex.guiarepsol.domain.base.Either

/** Entries looked up by key through [resolver]: Right with the entry, Left when there is none. */
interface ResultSource {
    val resolver: Resolver

    fun interface Resolver {
        fun resolve(key: Any): Either<Any>
    }
}
