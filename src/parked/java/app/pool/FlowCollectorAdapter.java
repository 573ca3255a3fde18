package app.pool;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import channel.q_2;

/**
 * Collector that hands every emitted value to the wrapped {@link q_2}.
 */
public final class FlowCollectorAdapter<T> implements kotlinx.coroutines.flow.c<T> {

    public final q_2<T> delegate;

    public FlowCollectorAdapter(final q_2<? super T> delegate){ this.delegate = (q_2<T>)delegate; }

    @Override
    public final Object emit(final T value, final ac.c<? super wb.e_2> continuation) {
        final Object result = delegate.w(value, continuation);
        // The suspension marker is passed through so the caller suspends. Every other result
        // becomes wb.e_2.a.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : wb.e_2.a;
    }
}
