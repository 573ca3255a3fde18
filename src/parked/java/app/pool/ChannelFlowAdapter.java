package app.pool;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * Channel flow that collects its upstream flow directly into the downstream collector.
 *
 * @param <T> Object type produced by the Flow.
 */
public final class ChannelFlowAdapter<T> extends kotlinx.coroutines.flow.internal.b<T, T> {

    /**
     * Uses the default value wherever the matching bit of {@code defaults} is set:
     * 2 for the context, 4 for the capacity and 8 for the buffer overflow behaviour.
     *
     * @param upstream The Flow to wrap.
     */
    public ChannelFlowAdapter(final kotlinx.coroutines.flow.b upstream, final kotlinx.coroutines.scheduling.a_2 context,
            final int capacity, final BufferOverflow onBufferOverflow, final int defaults) {
        // Example: defaults = 6 gives capacity -3 and EmptyCoroutineContext, and keeps the given
        // onBufferOverflow. These bits differ from ChannelFlowBuilder, where the context bit is 1.
        super((defaults & 4) != 0 ? -3 : capacity, (defaults & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (defaults & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow, upstream);
    }

    @Override
    public final Object j(final kotlinx.coroutines.flow.c<? super T> collector, final ac.c<? super wb.e_2> continuation) {
        // The suspension marker must be returned unchanged so the caller suspends. Any completed
        // result is collapsed to wb.e_2.a.
        final Object result = g.collect(collector, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return wb.e_2.a;
    }

    public ChannelFlowAdapter(final int capacity, final CoroutineContext context, final BufferOverflow onBufferOverflow,
            final kotlinx.coroutines.flow.b upstream) {
        super(capacity, context, onBufferOverflow, upstream);
    }

    @Override
    public final kotlinx.coroutines.flow.internal.a_2<T> e(final CoroutineContext context, final int capacity,
            final BufferOverflow onBufferOverflow) {
        // The copy keeps the same upstream g. Only the context, capacity and overflow behaviour
        // change.
        return new ChannelFlowAdapter<>(capacity, context, onBufferOverflow, g);
    }

    @Override
    public final kotlinx.coroutines.flow.b<T> f() {
        return g;
    }
}
