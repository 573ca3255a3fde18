/*
 * Marker type for a funnel target with two stateless singletons, NoFunnelTarget and
 * OtherFunnelTarget, told apart only by their class.
 */
package app.analytics.events;

public interface FunnelTarget {
    final class NoFunnelTarget implements FunnelTarget {
        public static final NoFunnelTarget INSTANCE = new NoFunnelTarget();
    }

    final class OtherFunnelTarget implements FunnelTarget {
        public static final OtherFunnelTarget INSTANCE = new OtherFunnelTarget();
    }
}
