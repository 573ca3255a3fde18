package app.auth.sdk

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.bratanex.guiarepsol.domain.base.DomainError
import com.bratanex.guiarepsol.domain.base.Either
import either.toFailure
import either.toSuccess
import kotlin.coroutines.resume
import kotlinx.coroutines.l_2
import kotlinx.coroutines.m_2

/**
 * Unlike GigyaApiResponseCallback, every Gigya error collapses to DomainError.Generic, so callers
 * cannot tell error causes apart.
 */
class GigyaGenericErrorCallback(
    continuation: m_2<Either<Unit>>
) : GigyaCallback<GigyaApiResponse>() {

    @JvmField
    val continuation: l_2<Either<Unit>> = continuation

    override fun onSuccess(gigyaApiResponse: GigyaApiResponse) {
        // When t() is true, neither outcome resumes the continuation.
        if (continuation.t()) return
        continuation.resume(Unit.toSuccess())
    }

    override fun onError(gigyaError: GigyaError) {
        if (continuation.t()) return
        continuation.resume(DomainError.Generic.toFailure())
    }
}
