/*
 * Resumes a suspended Gigya API call with Unit wrapped by toRight on success, or with the
 * GigyaError mapped through toAuthUnknownError and wrapped by toLeft; its behaviour matches
 * GigyaApiContinuationCallback exactly.
 */
package app.auth.sdk

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.bratanex.guiarepsol.domain.base.Either
import app.interop.toLeft
import app.interop.toRight
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import registration.toAuthUnknownError

class GigyaApiResponseCallback(
    continuation: CancellableContinuation<Either<Unit>>
) : GigyaCallback<GigyaApiResponse>() {

    @JvmField
    val continuation: CancellableContinuation<Either<Unit>> = continuation

    override fun onSuccess(gigyaApiResponse: GigyaApiResponse) {
        // Completion skips the resume entirely.
        if (continuation.isCompleted) return
        continuation.resume(Unit.toRight())
    }

    override fun onError(gigyaError: GigyaError) {
        // A cancelled continuation also reports isCompleted, so the error is then ignored.
        if (continuation.isCompleted) return
        continuation.resume(
            gigyaError.toAuthUnknownError().toLeft()
        )
    }
}
