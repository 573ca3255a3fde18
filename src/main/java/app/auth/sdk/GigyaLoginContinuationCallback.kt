/*
 * Resolves a suspended account-creation call from Gigya's login callbacks: only a pending
 * verification counts as success, yielding a CreateAccountResult built from the caller's loginId
 * and the returned registration token, while a direct success becomes a generic error and a
 * GigyaError goes through toAuthUnknownError.
 */
package app.auth.sdk

import app.registration.CreateAccountResult
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.bratanex.guiarepsol.domain.base.DomainError
import com.bratanex.guiarepsol.domain.base.Either
import app.interop.toLeft
import app.interop.toRight
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import registration.toAuthUnknownError

class GigyaLoginContinuationCallback(
    continuation: CancellableContinuation<Either<CreateAccountResult>>,
    @JvmField val loginId: String
) : GigyaLoginCallback<GigyaAccount>() {

    @JvmField
    val continuation: CancellableContinuation<Either<CreateAccountResult>> = continuation

    // A direct login without pending verification is not an expected outcome here
    override fun onSuccess(gigyaAccount: GigyaAccount) {
        // Same guard in every callback here: when it is already completed nothing is resumed.
        if (continuation.isCompleted) return
        continuation.resume(DomainError.Generic.instance.toLeft())
    }

    override fun onError(gigyaError: GigyaError) {
        if (continuation.isCompleted) return
        continuation.resume(
            gigyaError.toAuthUnknownError().toLeft()
        )
    }

    override fun onPendingVerification(response: GigyaApiResponse, regToken: String?) {
        if (continuation.isCompleted) return
        // loginId is echoed from the constructor rather than read from the response, and a null
        // regToken is replaced by orEmpty, so CreateAccountResult always gets a non-null string.
        continuation.resume(CreateAccountResult(loginId, regToken.orEmpty()).toRight())
    }
}
