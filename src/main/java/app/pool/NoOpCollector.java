/*
 * A shared flow collector that accepts each emitted value and returns at once without suspending.
 */
package app.pool;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector that ignores every value.
 */
public final class NoOpCollector implements FlowCollector<Object> {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object emit(final Object o, final Continuation<? super Unit> continuation) {
        // Returning Unit rather than the suspension marker lets the emitter continue immediately.
        return Unit.INSTANCE;
    }
}
