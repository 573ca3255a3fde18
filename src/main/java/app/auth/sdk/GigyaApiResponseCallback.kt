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
 * Reports success as Unit and maps any Gigya error to an auth unknown error; the response content
 * is ignored.
 */
class GigyaApiResponseCallback(
    continuation: m_2<Either<Unit>>
) : GigyaCallback<GigyaApiResponse>() {

    @JvmField
    val continuation: l_2<Either<Unit>> = continuation

    override fun onSuccess(gigyaApiResponse: GigyaApiResponse) {
        // A true t() skips the resume entirely.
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
