package app.dispatch

import com.bratanex.guiarepsol.domain.base.Either

/**
 * Success branch; the bound A : Any keeps the value non-null.
 */
internal data class Right<out A : Any>(val value: A) : Either<A>()
