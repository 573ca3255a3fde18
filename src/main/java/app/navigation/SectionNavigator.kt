package app.navigation

import app.repository.AccountRepository
import auth.AuthRequester

/** Lets a section open only with a session, reading it from the account repository. */
class SectionNavigator(private val repository: AccountRepository) : AuthRequester {
    override fun invoke() = repository.getSession()
}
