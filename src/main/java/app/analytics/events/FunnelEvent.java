/*
 * Base for funnel events pairing a step with a target; only the step has a getter, while the
 * target is read from its field.
 */
package app.analytics.events;

public abstract class FunnelEvent implements AnalyticsEvent {
    public final FunnelStep step;
    public final FunnelTarget target;

    public FunnelEvent(FunnelStep step, FunnelTarget target) {
        this.step = step;
        this.target = target;
    }

    public FunnelStep getStep() {
        return step;
    }
}
