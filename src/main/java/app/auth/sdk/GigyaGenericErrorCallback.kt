/*
 * Resumes a suspended Gigya API call with Unit wrapped by toRight on success; on failure it
 * discards the GigyaError's details and resumes with the shared DomainError.Generic instance
 * wrapped by toLeft.
 */
package app.auth.sdk

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.bratanex.guiarepsol.domain.base.DomainError
import com.bratanex.guiarepsol.domain.base.Either
import app.interop.toLeft
import app.interop.toRight
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class GigyaGenericErrorCallback(
    continuation: CancellableContinuation<Either<Unit>>
) : GigyaCallback<GigyaApiResponse>() {

    @JvmField
    val continuation: CancellableContinuation<Either<Unit>> = continuation

    override fun onSuccess(gigyaApiResponse: GigyaApiResponse) {
        // When it is already completed, neither outcome resumes the continuation.
        if (continuation.isCompleted) return
        continuation.resume(Unit.toRight())
    }

    override fun onError(gigyaError: GigyaError) {
        if (continuation.isCompleted) return
        // Every Gigya error, whatever its code or message, maps to this one generic error, so
        // callers cannot tell failures apart.
        continuation.resume(DomainError.Generic.instance.toLeft())
    }
}
