/*
 * Base for share events: the name is always the literal Share, set by its initializer, while the
 * component and interaction come from the subclass constructor.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public abstract class ShareEvent implements AnalyticsEvent {
    public final String name = "Share";
    public final EventParams.Component component;
    public final EventParams.InteractionType interaction;

    public ShareEvent(EventParams.Component component, EventParams.InteractionType interaction) {
        this.component = component;
        this.interaction = interaction;
    }
}
