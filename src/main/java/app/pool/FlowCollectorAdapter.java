package app.pool;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector that hands every emitted value to the wrapped {@link SendChannel}.
 */
public final class FlowCollectorAdapter<T> implements FlowCollector<T> {

    public final SendChannel<T> delegate;

    public FlowCollectorAdapter(final SendChannel<? super T> delegate){ this.delegate = (SendChannel<T>)delegate; }

    @Override
    public final Object emit(final T value, final Continuation<? super Unit> continuation) {
        final Object result = delegate.send(value, continuation);
        // The suspension marker is passed through so the caller suspends. Every other result
        // becomes Unit.INSTANCE.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
