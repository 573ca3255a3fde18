/*
 * Interaction event about a point of interest: the name of the PoiInfo becomes the event name, and
 * the PoiInfo itself is kept as the target.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public abstract class NamedTargetEvent extends ComponentInteractionEvent implements HasNamedTarget {
    public final PoiInfo target;
    public final EventParams.InteractionType interaction;
    public final EventParams.Component component;

    public NamedTargetEvent(PoiInfo poiInfo, EventParams.InteractionType interaction, EventParams.Component component) {
        // The name is read from poiInfo before anything else, so a null poiInfo throws
        // NullPointerException here; the name is captured once at construction and not read again.
        super(poiInfo.getName(), component, interaction);
        this.target = poiInfo;
        this.interaction = interaction;
        this.component = component;
    }

    @Override
    public PoiInfo getTarget() {
        return target;
    }

    @Override
    public final EventParams.Component getComponent() {
        return component;
    }

    @Override
    public final EventParams.InteractionType getInteraction() {
        return interaction;
    }
}
