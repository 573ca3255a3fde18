/*
 * A continuation exposes its coroutine context and accepts a result object through resumeWith.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
