/*
 * Represents the failure case of Either, holding the Throwable that caused it.
 */
@file:Suppress("SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")

package app.dispatch

import com.bratanex.guiarepsol.domain.base.Either

data class Left<out A>(val error: Throwable) : Either<A>()
