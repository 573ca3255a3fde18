/*
 * Defines the error cases the domain layer reports, as Throwable subclasses. Four cases carry no
 * data and each share one instance behind a private constructor. The other cases carry the
 * resolver, email, code or message needed to handle them.
 */
package com.bratanex.guiarepsol.domain.base

import app.auth.sdk.AccountLinkResolver
import com.bratanex.guiarepsol.data.api.datasources.GigyaInactiveAccountResolver

abstract class DomainError : Throwable {
    internal class SocialAuthCancelled private constructor() : DomainError() {
        companion object {
            val instance = SocialAuthCancelled()
        }
    }

    /**
     * The resolver may be null, so handlers must check it before use.
     */
    class InactiveAccount(val resolver: GigyaInactiveAccountResolver?) : DomainError()
    class ConflictingAccounts(val email: String?, val account: AccountLinkResolver?) : DomainError()
    internal class AccountPendingVerification(val mail: String, val code: String?) : DomainError()

    class Generic private constructor() : DomainError() {
        companion object {
            val instance = Generic()
        }
    }

    class NoConnectionError private constructor() : DomainError() {
        companion object {
            val instance = NoConnectionError()
        }
    }

    class IOError private constructor() : DomainError() {
        companion object {
            val instance = IOError()
        }
    }

    internal class AuthUnknownError(message: String?) : DomainError(message)

    /**
     * Errors built without a message leave Throwable's message null.
     */
    constructor()
    constructor(message: String?) : super(message)
}
