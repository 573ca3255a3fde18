/*
 * Runnable that, when run, calls b on the stored continuation, passing the stored dispatcher and
 * Unit.
 */
package app.coroutines.android;

import kotlinx.coroutines.android.a_2;
import kotlinx.coroutines.l_2;
import kotlinx.coroutines.m_2;

import stdlib.Unit;

public final class DispatchedResumeTask implements Runnable {
    public final l_2 continuation;

    public final a_2 dispatcher;

    public DispatchedResumeTask(m_2 continuation, a_2 dispatcher) {
        this.continuation = continuation;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        Unit unit = Unit.INSTANCE;
        // Unit is the only value passed besides the dispatcher, so the call carries no other
        // result.
        continuation.b(dispatcher, unit);
    }
}
