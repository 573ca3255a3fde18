package app.pool;

/**
 * Base for objects that are checked against an {@link ObjectPool} and then supply continuations for it.
 *
 * @param <T> The type of object that this factory handles.
 */
public abstract class FlowFactory<T> {
    /**
     * Checks the given instance.
     *
     * @param instance The instance to check.
     *
     * @return The result of the check.
     */
    public abstract boolean accepts(ObjectPool instance);

    /**
     * Returns an array of continuations for the given instance.
     *
     * @param instance The instance to use.
     *
     * @return An array of continuations.
     */
    public abstract ac.c[] createChannels(ObjectPool instance);
}
