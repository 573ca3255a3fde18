/*
 * A shared continuation that carries the empty coroutine context and drops whatever result it is
 * resumed with.
 */
package app.pool;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

// Continuation with an empty context that ignores every result.
public final class EmptyContinuation implements Continuation<Object> {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();
    public static final EmptyCoroutineContext EMPTY_CONTEXT = EmptyCoroutineContext.INSTANCE;
    @Override
    public final CoroutineContext getContext() {
        return EMPTY_CONTEXT;
    }

    /**
     * With an empty body, both normal values and failure results passed here are discarded without
     * any effect.
     */
    @Override
    public final void resumeWith(final Object ignored) {
    }
}
