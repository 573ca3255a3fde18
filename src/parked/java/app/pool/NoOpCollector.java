package app.pool;

/**
 * Collector that ignores every value.
 */
public final class NoOpCollector implements kotlinx.coroutines.flow.c<Object> {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object emit(final Object o, final ac.c<? super wb.e_2> continuation) {
        // Completes at once and never suspends.
        return wb.e_2.a;
    }
}
