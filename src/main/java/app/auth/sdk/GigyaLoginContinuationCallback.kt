package app.auth.sdk

import app.registration.CreateAccountResult
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.bratanex.guiarepsol.domain.base.DomainError
import com.bratanex.guiarepsol.domain.base.Either
import either.toFailure
import either.toSuccess
import kotlin.coroutines.resume
import kotlinx.coroutines.l_2
import kotlinx.coroutines.m_2
import registration.GigyaErrorMapper

/**
 * Only a pending verification counts as success; loginId is carried into the result alongside the
 * registration token.
 */
class GigyaLoginContinuationCallback(
    continuation: m_2<Either<CreateAccountResult>>,
    @JvmField val loginId: String
) : GigyaLoginCallback<GigyaAccount>() {

    @JvmField
    val continuation: l_2<Either<CreateAccountResult>> = continuation

    // A direct login without pending verification is not an expected outcome here
    override fun onSuccess(gigyaAccount: GigyaAccount) {
        // Same guard in every callback here: when t() is true nothing is resumed.
        if (continuation.t()) return
        continuation.resume(DomainError.Generic.toFailure())
    }

    override fun onError(gigyaError: GigyaError) {
        if (continuation.t()) return
        continuation.resume(
            GigyaErrorMapper.toAuthUnknownError(
                gigyaError
            ).toFailure()
        )
    }

    /**
     * A null regToken becomes an empty string, so the result always holds a non-null token.
     */
    override fun onPendingVerification(response: GigyaApiResponse, regToken: String?) {
        if (continuation.t()) return
        continuation.resume(CreateAccountResult(loginId, regToken.orEmpty()).toSuccess())
    }
}
