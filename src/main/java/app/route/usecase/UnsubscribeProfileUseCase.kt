/*
 * Takes an UnsubscribeProfileInfo and suspends until it yields an Either<Unit>; callable as a
 * function.
 */
package app.route.usecase

import com.bratanex.guiarepsol.domain.base.Either
import profile.UnsubscribeProfileInfo

interface UnsubscribeProfileUseCase {
    suspend operator fun invoke(params: UnsubscribeProfileInfo): Either<Unit>
}
