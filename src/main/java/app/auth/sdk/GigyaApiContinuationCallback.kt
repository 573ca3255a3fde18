/*
 * Adapts a Gigya API callback into a suspended coroutine's result: success resumes with Unit
 * wrapped by toRight, and a GigyaError is mapped by toAuthUnknownError and wrapped by toLeft.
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

class GigyaApiContinuationCallback(
    continuation: CancellableContinuation<Either<Unit>>
) : GigyaCallback<GigyaApiResponse>() {

    @JvmField
    val continuation: CancellableContinuation<Either<Unit>> = continuation

    override fun onSuccess(gigyaApiResponse: GigyaApiResponse) {
        // When it is already completed, nothing is resumed and the response is dropped.
        if (continuation.isCompleted) return
        continuation.resume(Unit.toRight())
    }

    override fun onError(gigyaError: GigyaError) {
        // isCompleted is also true once the coroutine has been cancelled, so a late error is
        // dropped rather than resumed.
        if (continuation.isCompleted) return
        continuation.resume(
            gigyaError.toAuthUnknownError().toLeft()
        )
    }
}
