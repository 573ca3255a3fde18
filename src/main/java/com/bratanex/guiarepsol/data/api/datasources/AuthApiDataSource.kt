/*
 * Wraps the Gigya SDK's callback-based login into Kotlin flows, and maps the register-info call
 * onto domain types. Each login method opens a callbackFlow, gives the SDK a GigyaLoginCallback,
 * and turns each callback into an Either. Success carries the account uid. Errors, cancellation,
 * pending registration, pending verification and conflicting accounts become DomainError values on
 * the Left. The authApiService serves both the register-info call and the inactive-account
 * resolvers built inside the callbacks.
 */
package com.bratanex.guiarepsol.data.api.datasources

import android.annotation.SuppressLint
import app.auth.sdk.AccountLinkResolver
import app.dispatch.Left
import app.dispatch.Right
import app.interop.toLeft
import app.interop.toRight
import app.registration.RegisterInfo
import app.registration.SocialAuthAction
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver
import com.gigya.android.sdk.interruption.link.ILinkAccountsResolver
import com.gigya.android.sdk.network.GigyaError
import com.bratanex.guiarepsol.data.api.services.AuthApiService
import com.bratanex.guiarepsol.domain.base.DomainError
import com.bratanex.guiarepsol.domain.base.Either
import com.bratanex.guiarepsol.domain.models.auth.SocialNetwork
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import registration.toAuthUnknownError
import registration.toRegisterInfo

@SuppressLint("CheckResult")
class AuthApiDataSource(val gigya: Gigya<GigyaAccount>, val authApiService: AuthApiService){
    /**
     * Only a Right value is converted with toRegisterInfo; a Left passes its error through
     * unchanged.
     */
    suspend fun getRegisterInfo(): Either<RegisterInfo> {
        return with(authApiService.getRegisterInfo()) {
            when (this) {
                is Right -> Right(value.toRegisterInfo())
                is Left -> Left(error)
            }
        }
    }

    /**
     * With SocialAuthAction.Register, a pending registration sends nothing into the flow; its
     * resolver is launched instead.
     */
    fun authenticateSocialUser(socialAuth: SocialAuthAction) = callbackFlow<Either<String>> {
        // The when is exhaustive, so a new SocialNetwork value forces a provider name to be added
        // here.
        val networkName = when (socialAuth.socialNetwork) {
            SocialNetwork.Facebook -> "facebook"
            SocialNetwork.Google -> "google"
        }
        // The map is empty, so no extra parameters go to the provider login.
        gigya.login(networkName, mutableMapOf<String, Any?>(), object : GigyaLoginCallback<GigyaAccount>() {
                @SuppressLint("CheckResult")
                override fun onError(gigyaError: GigyaError) {
                    // A callback can arrive after the collector has cancelled, and this check
                    // stops sends into a closed channel. trySend does not suspend, so it can be
                    // called from the SDK callback.
                    if(isClosedForSend) return
                    trySend(gigyaError.toAuthUnknownError().toLeft())
                }
                override fun onSuccess(account: GigyaAccount?) {
                    if(isClosedForSend) return
                    // A null account or null uid still produces a Right, holding an empty string.
                    trySend((account?.uid.orEmpty()).toRight())
                }
                override fun onOperationCanceled() {
                    if(isClosedForSend) return
                    trySend(DomainError.SocialAuthCancelled.instance.toLeft())
                }
                override fun onPendingRegistration(response: GigyaApiResponse, socialRegResolver: IPendingRegistrationResolver) {
                    if(isClosedForSend) return
                    // The resolver is built in both branches, but only Login hands it to the
                    // caller.
                    val registrationResolver = GigyaInactiveAccountResolver(authApiService, socialRegResolver)
                    when(socialAuth){
                        is SocialAuthAction.Login -> {
                            trySend(DomainError.InactiveAccount(registrationResolver).toLeft())
                        }
                        is SocialAuthAction.Register -> {
                            // When registering, the pending registration is resolved straight away
                            launch { registrationResolver.resolve() }
                        }
                    }
                }
                override fun onConflictingAccounts(response: GigyaApiResponse, conflictingAccountsResolver: ILinkAccountsResolver) {
                    if(isClosedForSend) return
                    // The SDK resolver is wrapped in AccountLinkResolver and sent together with
                    // the conflicting account's loginID.
                    val accountsResolver = AccountLinkResolver(conflictingAccountsResolver)
                    trySend(DomainError.ConflictingAccounts(conflictingAccountsResolver.conflictingAccounts.loginID, accountsResolver).toLeft())
                }
            })
        // awaitClose keeps the producer open so later callbacks can still send. Its empty block
        // means nothing is detached from the SDK when the flow closes.
        awaitClose { }
    }

    fun login(loginId:String, password:String) = callbackFlow<Either<String>> {
        // Any current session is logged out before the credential login starts.
        gigya.logout()
        gigya.login(loginId, password, object : GigyaLoginCallback<GigyaAccount>() {
            override fun onPendingRegistration(response: GigyaApiResponse, socialRegResolver: IPendingRegistrationResolver) {
                if(isClosedForSend) return
                val accounts = GigyaInactiveAccountResolver(authApiService, socialRegResolver)
                trySend(DomainError.InactiveAccount(accounts).toLeft())
            }
            override fun onError(gigyaError: GigyaError) {
                if(isClosedForSend) return
                trySend(gigyaError.toAuthUnknownError().toLeft())
            }
            override fun onPendingVerification(response: GigyaApiResponse, regToken: String?) {
                if(isClosedForSend) return
                // A null regToken becomes an empty string. The loginId is sent with it, so the
                // caller knows which account awaits verification.
                trySend(DomainError.AccountPendingVerification(loginId, regToken.orEmpty()).toLeft())
            }
            override fun onSuccess(gigyaAccount: GigyaAccount) {
                if(isClosedForSend) return
                // Here the account is non-null, so only a null uid gives the empty-string Right.
                trySend((gigyaAccount.uid.orEmpty()).toRight())
            }
        })
        awaitClose {  }
    }
}
