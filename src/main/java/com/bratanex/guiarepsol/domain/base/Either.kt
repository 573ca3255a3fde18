package com.bratanex.guiarepsol.domain.base

import app.dispatch.Left
import app.dispatch.Right

/**
 * The result of a call: [Right] with its value or [Left] with the error. Sealed, so a when over
 * both branches needs no else.
 */
sealed class Either<out A> {
    fun getOrNull(): A? = when (this) {
        is Right -> value
        is Left -> null
    }
}
