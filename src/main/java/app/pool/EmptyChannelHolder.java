package app.pool;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Zero-length, so one shared instance can never hold any element.
 */
public final class EmptyChannelHolder {

    // Shared empty array of continuations.
    public static final Continuation<Unit>[] EMPTY_CHANNELS = new Continuation[0];
}
