/*
 * Implements account operations over the Gigya SDK held by AuthApiDataSource, turning its callback
 * calls into suspend functions that return Either. Each suspending method wraps one SDK call in
 * suspendCancellableCoroutine and hands the continuation to a callback adapter, which resumes it
 * with the outcome. Login, social authentication and register info are passed to the data source
 * unchanged. Logout also clears the shared session store.
 */
package auth2

import app.auth.sdk.GigyaApiContinuationCallback
import app.auth.sdk.GigyaApiResponseCallback
import app.auth.sdk.GigyaGenericErrorCallback
import app.auth.sdk.GigyaLoginContinuationCallback
import app.dispatch.LocaleConstants
import app.interop.toEither
import app.interop.toRight
import app.registration.CreateAccount
import app.registration.CreateAccountResult
import app.registration.SocialAuthAction
import app.repository.AccountRepository
import app.memory.MemorySourceList
import com.google.gson.GsonBuilder
import com.bratanex.guiarepsol.data.api.datasources.AuthApiDataSource
import com.bratanex.guiarepsol.data.api.models.errors.GigyaField
import com.bratanex.guiarepsol.domain.base.Either
import kotlinx.coroutines.suspendCancellableCoroutine

class AuthRepositoryImpl(
    private val authDataSource: AuthApiDataSource,
    private val sessionStore: MemorySourceList
) : AccountRepository {

    override suspend fun changePassword(newPassword: String, token: String): Either<Unit> =
        suspendCancellableCoroutine { continuation ->
            val params = mapOf(
                "newPassword" to newPassword,
                "passwordResetToken" to token
            )
            // This uses the map overload of forgotPassword, carrying the new password and the
            // reset token. recoverPassword below uses the email overload instead.
            authDataSource.gigya.forgotPassword(params, GigyaApiContinuationCallback(continuation))
        }

    override suspend fun resendEmail(regToken: String): Either<Unit> =
        suspendCancellableCoroutine { continuation ->
            val params = mapOf(GigyaField.RegToken.value to regToken)
            authDataSource.gigya.send(
                "accounts.resendVerificationCode",
                params,
                GigyaApiResponseCallback(continuation)
            )
        }

    override suspend fun recoverPassword(email: String): Either<Unit> =
        suspendCancellableCoroutine { continuation ->
            authDataSource.gigya.forgotPassword(email, GigyaGenericErrorCallback(continuation))
        }

    override fun getSession(): Either<Unit> {
        // require throws when the SDK reports no logged-in user, so runCatching holds a failed
        // Result. toEither then converts it, and a logged-in user gives Unit.
        val isLoggedIn = runCatching {
            require(authDataSource.gigya.isLoggedIn())
        }
        return isLoggedIn.toEither()
    }

    override suspend fun createAccount(createAccount: CreateAccount): Either<CreateAccountResult> {
        val email = createAccount.mail
        val gson = GsonBuilder().create()
        // firstName + lastName merges the two single-key maps into one profile object, for example
        // {"firstName":"A","lastName":"B"}.
        val firstName = mapOf("firstName" to createAccount.name)
        val lastName = mapOf("lastName" to createAccount.lastName)
        val data = mapOf("Service.GuiaBratanex" to true)
        val terms = mapOf("Terms.GuiaBratanex.isConsentGranted" to true)
        // One preference key per consent. A consent with id Marketing and granted gives
        // "Consent.GuiaBratanex.Marketing.isConsentGranted" to true. A duplicate name keeps the last
        // value, since associate overwrites.
        val consents = createAccount.consents.associate { consent ->
            "Consent.GuiaBratanex.${consent.id}.isConsentGranted" to consent.accepted
        }
        // profile, data and preferences are sent as JSON strings
        val params = mapOf(
            "profile" to gson.toJson(firstName + lastName),
            "data" to gson.toJson(data),
            "preferences" to gson.toJson(terms + consents),
            "lang" to LocaleConstants.SPAIN.toLanguageTag()
        )
        // The SDK call starts only after all params are serialized. The adapter also receives the
        // email along with the continuation.
        return suspendCancellableCoroutine { continuation ->
            authDataSource.gigya.register(
                email,
                createAccount.password,
                params,
                GigyaLoginContinuationCallback(continuation, email)
            )
        }
    }

    override fun logout(): Either<Unit> {
        authDataSource.gigya.logout()
        // The SDK logout result is not checked. The session store is cleared after the Right value
        // is built, and Unit is returned in every case.
        return Unit.toRight().also { sessionStore.clear() }
    }

    /**
     * This is not a suspend function, and the data source's return type passes straight through.
     */
    override fun login(email: String, password: String) =
        authDataSource.login(email, password)

    override fun authenticate(authAction: SocialAuthAction) =
        authDataSource.authenticateSocialUser(authAction)

    override suspend fun getRegisterInfo() = authDataSource.getRegisterInfo()
}
