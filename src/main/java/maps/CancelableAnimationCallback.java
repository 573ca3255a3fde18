/*
 * Bridges a GoogleMap animation callback to a suspended coroutine. Finishing resumes the
 * continuation with Unit, and cancelling resumes it with a failure.
 */
package maps;

import com.google.android.gms.maps.GoogleMap;

import kotlin.ResultKt;

import java.util.concurrent.CancellationException;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.Unit;

public final class CancelableAnimationCallback implements GoogleMap.CancelableCallback {
   public final CancellableContinuation<Unit> continuation;

   @Override
   public final void onFinish() {
      this.continuation.resumeWith(Unit.INSTANCE);
   }

   @Override
   public final void onCancel() {
      Throwable cause = new CancellationException("Animation cancelled");
      // Wrapping the exception in a failure result makes the awaiting coroutine throw the
      // CancellationException when it resumes.
      Result.Failure failure = (Result.Failure) ResultKt.createFailure(cause);
      this.continuation.resumeWith(failure);
   }

   public CancelableAnimationCallback(CancellableContinuation<? super Unit> continuation) {
      this.continuation = (CancellableContinuation<Unit>)continuation;
   }
}
