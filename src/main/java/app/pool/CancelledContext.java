package app.pool;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.CoroutineContext;

/**
 * Context that delegates everything to the wrapped context and carries the given exception.
 */
public final class CancelledContext implements CoroutineContext {
    /**
     * Every operation forwards to delegate, and results are never wrapped. The cause is therefore
     * absent from contexts returned by plus or minusKey.
     */
    public final CoroutineContext delegate;
    public final Throwable cause;

    /**
     * @param context The context to wrap
     * @param cause The exception to carry
     */
    public CancelledContext(final CoroutineContext context, final Throwable cause) {
        super();
        this.cause = cause;
        this.delegate = context;
    }

    @Override
    public <R> R fold(final R r, final Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2) {
        return delegate.fold(r, function2);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(final CoroutineContext.Key<E> key) {
        return this.delegate.get(key);
    }

    @Override
    public CoroutineContext minusKey(final CoroutineContext.Key<?> key) {
        return this.delegate.minusKey(key);
    }

    @Override
    public CoroutineContext plus(final CoroutineContext context) {
        return delegate.plus(context);
    }
}
