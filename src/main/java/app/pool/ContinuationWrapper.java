package app.pool;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

// Continuation that resumes the wrapped one but reports its own context.
public final class ContinuationWrapper<T> implements Continuation<T>, CoroutineStackFrame {
    public final Continuation<T> delegate;
    public final CoroutineContext context;

    public ContinuationWrapper(final Continuation<? super T> continuation, final CoroutineContext context) {
        super();
        this.delegate = (Continuation<T>)continuation;
        this.context = context;
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        // Null when the delegate is not a stack frame, which ends the caller-frame chain here.
        return this.delegate instanceof CoroutineStackFrame ? (CoroutineStackFrame)delegate : null;
    }

    @Override
    public StackTraceElement getStackTraceElement() { return null; }

    @Override
    public CoroutineContext getContext() { return this.context; }

    @Override
    public void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }
}
