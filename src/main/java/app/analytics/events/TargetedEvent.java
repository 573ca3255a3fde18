/*
 * Interaction event tied to a route target, taking an explicit name, component and interaction
 * type.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public abstract class TargetedEvent extends ComponentInteractionEvent implements HasTarget {
    public final RouteInfo target;
    /**
     * These fields hide ComponentInteractionEvent's fields; both copies are set from the same
     * arguments, and the final getters return these copies.
     */
    public final String name;
    public final EventParams.Component component;
    public final EventParams.InteractionType interaction;

    /**
     * Only a RouteInfo.RouteInfoComplete is accepted here, although the field and getTarget are
     * typed as the wider RouteInfo.
     */
    public TargetedEvent(RouteInfo.RouteInfoComplete target, String name, EventParams.Component component, EventParams.InteractionType interaction) {
        super(name, component, interaction);
        this.target = target;
        this.name = name;
        this.component = component;
        this.interaction = interaction;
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

    @Override
    public final EventParams.InteractionType getInteraction() {
        return interaction;
    }
}
