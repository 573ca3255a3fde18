package app.coroutines.android;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.a_2;

/** A [DisposableHandle] that removes a posted callback from the dispatcher's handler. */
public final class HandlerCallbackDisposable implements DisposableHandle {
    public final a_2 handler;

    public final Runnable runnable;

    /**
     * Removal goes by this reference, so it must be the very instance that was posted.
     */
    public HandlerCallbackDisposable(a_2 handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        handler.d.removeCallbacks(runnable);
    }
}
