/*
 * An interceptor is a coroutine context element that wraps a continuation in interceptContinuation
 * and is later handed continuations back through releaseInterceptedContinuation; Key.INSTANCE is
 * the key it is stored under in a context.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

public interface ContinuationInterceptor extends CoroutineContext.Element {
    public static final int DEFAULT_PRIORITY = 0;

    public static final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final Key INSTANCE = new Key();
    }

    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);

    void releaseInterceptedContinuation(Continuation<?> continuation);
}
