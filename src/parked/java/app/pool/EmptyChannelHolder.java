package app.pool;

/**
 * Zero-length, so one shared instance can never hold any element.
 */
public final class EmptyChannelHolder {

    // Shared empty array of continuations.
    public static final ac.c<wb.e_2>[] EMPTY_CHANNELS = new ac.c[0];
}
