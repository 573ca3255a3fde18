/*
 * Component event tied to a RouteInfo target, with a name given by the caller rather than one
 * derived from the target.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public abstract class TargetedComponentEvent extends ComponentEvent implements HasTarget {
    public final RouteInfo target;
    /**
     * name and component hide ComponentEvent's fields; both copies take the same arguments, and
     * the final getters read these copies.
     */
    public final String name;
    public final EventParams.Component component;

    public TargetedComponentEvent(RouteInfo target, String name, EventParams.Component component) {
        super(name, component);
        this.target = target;
        this.name = name;
        this.component = component;
    }

    @Override
    public RouteInfo getTarget() {
        return target;
    }

    @Override
    public final EventParams.Component getComponent() {
        return component;
    }

    @Override
    public final String getName() {
        return name;
    }
}
