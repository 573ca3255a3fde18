/*
 * Marker types naming funnel steps: FunnelStepGroup has four singleton steps and FunnelStepAlt has
 * two, and none carries data, so a step is identified only by its class.
 */
package app.analytics.events;

public interface FunnelStep {
    public interface FunnelStepGroup extends FunnelStep {
        /**
         * Each class declares no constructor, so the implicit public one lets other instances
         * exist; instanceof matches all of them, while == matches only INSTANCE.
         */
        public static final class FunnelStepGroupFirst implements FunnelStepGroup {
            public static final FunnelStepGroupFirst INSTANCE = new FunnelStepGroupFirst();
        }

        public static final class FunnelStepGroupSecond implements FunnelStepGroup {
            public static final FunnelStepGroupSecond INSTANCE = new FunnelStepGroupSecond();
        }

        public static final class FunnelStepGroupThird implements FunnelStepGroup {
            public static final FunnelStepGroupThird INSTANCE = new FunnelStepGroupThird();
        }

        public static final class FunnelStepGroupFourth implements FunnelStepGroup {
            public static final FunnelStepGroupFourth INSTANCE = new FunnelStepGroupFourth();
        }
    }

    public interface FunnelStepAlt extends FunnelStep {
        public static final class FunnelStepAltFirst implements FunnelStepAlt {
            public static final FunnelStepAltFirst INSTANCE = new FunnelStepAltFirst();
        }

        public static final class FunnelStepAltSecond implements FunnelStepAlt {
            public static final FunnelStepAltSecond INSTANCE = new FunnelStepAltSecond();
        }
    }
}
