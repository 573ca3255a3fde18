/*
 * Base for events made of a name, a UI component and an interaction type, each fixed at
 * construction.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public abstract class ComponentInteractionEvent implements AnalyticsEvent {
    public final String name;
    public final EventParams.Component component;
    public final EventParams.InteractionType interaction;

    /**
     * No argument is checked here: subclasses such as the Unnamed events pass a null name, which
     * getName then returns unchanged.
     */
    public ComponentInteractionEvent(String name, EventParams.Component component, EventParams.InteractionType interaction) {
        this.name = name;
        this.component = component;
        this.interaction = interaction;
    }

    public EventParams.Component getComponent() {
        return component;
    }

    public String getName() {
        return name;
    }

    public EventParams.InteractionType getInteraction() {
        return interaction;
    }
}
