package androidx.compose.runtime;

import kotlin.coroutines.CoroutineContext;

public final class d {
    // Touches the key so MonotonicFrameClock is initialised together with this class.
    static {
        MonotonicFrameClock.Key key = MonotonicFrameClock.Key;
    }

    /**
     * The clock argument is ignored, so every clock, including null, gets the same Key.
     */
    public static CoroutineContext.Key a(MonotonicFrameClock clock) {
        MonotonicFrameClock.Key key = MonotonicFrameClock.Key;
        return key;
    }

    /**
     * Same result as a.
     */
    public static CoroutineContext.Key b(MonotonicFrameClock clock) {
        return a(clock);
    }
}
