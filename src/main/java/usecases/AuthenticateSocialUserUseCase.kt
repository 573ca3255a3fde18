package usecases

import app.repository.AccountRepository

/** Signs in with mail and password or with a social network through [repository]. */
class AuthenticateSocialUserUseCase(val repository: AccountRepository, val kind: Int = 0)
