package usecases

import app.repository.AccountRepository

/** Reads the register information and resends the confirmation mail through [repository]. */
class GetRegisterInfoUseCase(val repository: AccountRepository, val kind: Int = 0)
