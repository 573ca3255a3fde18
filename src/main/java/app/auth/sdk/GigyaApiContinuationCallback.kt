package app.auth.sdk

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.bratanex.guiarepsol.domain.base.Either
import either.toFailure
import either.toSuccess
import kotlin.coroutines.resume
import kotlinx.coroutines.l_2
import kotlinx.coroutines.m_2
import registration.GigyaErrorMapper

/**
 * Resumes the waiting coroutine with Unit on success or a mapped auth error on failure.
 */
class GigyaApiContinuationCallback(
    continuation: m_2<Either<Unit>>
) : GigyaCallback<GigyaApiResponse>() {

    @JvmField
    val continuation: l_2<Either<Unit>> = continuation

    override fun onSuccess(gigyaApiResponse: GigyaApiResponse) {
        // When t() is true, nothing is resumed and the response is dropped.
        if (continuation.t()) return
        continuation.resume(Unit.toSuccess())
    }

    override fun onError(gigyaError: GigyaError) {
        if (continuation.t()) return
        continuation.resume(
            GigyaErrorMapper.toAuthUnknownError(
                gigyaError
            ).toFailure()
        )
    }
}
