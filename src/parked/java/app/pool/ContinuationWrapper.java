package app.pool;

import kotlin.coroutines.CoroutineContext;

// Continuation that resumes the wrapped one but reports its own context.
public final class ContinuationWrapper<T> implements ac.c<T>, bc.b {
    public final ac.c<T> delegate;
    public final CoroutineContext context;

    public ContinuationWrapper(final ac.c<? super T> continuation, final CoroutineContext context) {
        super();
        this.delegate = (ac.c<T>)continuation;
        this.context = context;
    }

    @Override
    public bc.b getCallerFrame() {
        // Null when the delegate is not a bc.b, which ends the caller-frame chain here.
        return this.delegate instanceof bc.b ? (bc.b)delegate : null;
    }

    @Override
    public CoroutineContext getContext() { return this.context; }

    @Override
    public void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }
}
