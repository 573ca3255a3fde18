package com.bratanex.guiarepsol.data.repositories

import app.dispatch.Left
import app.dispatch.Right
import com.bratanex.guiarepsol.domain.base.Either

/** Keeps only whether the call succeeded. */
fun <T> Either<T>.toUnit(): Either<Unit> = when (this) {
    is Right -> Right(Unit)
    is Left -> Left(error)
}
