package auth

import app.repository.AccountRepository
import com.bratanex.guiarepsol.domain.base.Either

/** Ends the signed-in session (the sign-in SDK's and the cached user data). */
class LogoutUseCase(private val repository: AccountRepository) {
    operator fun invoke(): Either<Unit> = repository.logout()
}
