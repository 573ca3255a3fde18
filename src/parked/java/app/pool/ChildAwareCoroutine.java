package app.pool;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;
import kotlinx.coroutines.internal.q_2;

/**
 * Scope coroutine that does not treat a child cancelled with {@link ChildCancelledException} as a failure.
 *
 * @param <T>
 */
public final class ChildAwareCoroutine<T> extends q_2<T> {

    public ChildAwareCoroutine(final ac.c uCont, final CoroutineContext context) { super(uCont, context); }

    /**
     * The order matters here: z is never reached for ChildCancelledException.
     */
    @Override
    public final boolean I(final Throwable exception) {
        // ChildCancelledException is accepted as handled; any other exception goes through z.
        return (exception instanceof ChildCancelledException) || this.z(exception);
    }
}
