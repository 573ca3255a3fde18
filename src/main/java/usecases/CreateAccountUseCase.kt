package usecases

import app.repository.AccountRepository

/** Creates accounts and starts password recoveries through [repository]. */
class CreateAccountUseCase(val repository: AccountRepository, val kind: Int = 0)
