package auth

import com.bratanex.guiarepsol.domain.base.Either

/** Tells whether there is a signed-in session: Right when there is, Left when not. */
fun interface AuthRequester {
    operator fun invoke(): Either<Unit>
}
