/*
 * Represents the success case of Either, holding a non-null value.
 */
@file:Suppress("SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")

package app.dispatch

import com.bratanex.guiarepsol.domain.base.Either

data class Right<out A : Any>(val value: A) : Either<A>()
