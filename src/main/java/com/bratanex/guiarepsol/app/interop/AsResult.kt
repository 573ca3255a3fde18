package com.bratanex.guiarepsol.app.interop

import app.dispatch.Left
import app.dispatch.Right
import com.bratanex.guiarepsol.domain.base.Either

/** A success becomes Right with its value, a failure Left with its exception. */
fun <T : Any> Result<T>.asResult(): Either<T> = fold({ Right(it) }, { Left(it) })
