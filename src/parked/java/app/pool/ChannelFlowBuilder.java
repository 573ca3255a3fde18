package app.pool;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * Flow that can be rebuilt with another context, capacity and buffer overflow behaviour.
 *
 * @param <T> Type of the resulting Flow.
 */
public interface ChannelFlowBuilder<T> extends kotlinx.coroutines.flow.b<T> {

    /**
     * @param context The {@link CoroutineContext} to use.
     * @param capacity The capacity to use.
     * @param onBufferOverflow The buffer overflow behaviour to use.
     *
     * @return The rebuilt flow.
     */
    kotlinx.coroutines.flow.b<T> buildChannelFlow(final CoroutineContext context, final int capacity, BufferOverflow onBufferOverflow);

    final class BuildDefaults {
        /**
         * Uses the default value wherever the matching bit of {@code setDefaults} is set:
         * 1 for the context, 2 for the capacity and 4 for the buffer overflow behaviour.
         */
        public static <T> kotlinx.coroutines.flow.b<T> withDefaults(final ChannelFlowBuilder<T> instance, final kotlinx.coroutines.scheduling.a_2 context, final int capacity, BufferOverflow onBufferOverflow, final int setDefaults) {
            // Example: setDefaults = 5 gives EmptyCoroutineContext, keeps the given capacity and
            // uses SUSPEND. Bits above 4 are ignored, and the context bit differs from
            // ChannelFlowAdapter.
            return instance.buildChannelFlow((setDefaults & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (setDefaults & 2) != 0 ? -3 : capacity,
                (setDefaults & 4) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
        }
    }
}
