/*
 * Base for events identified only by a name string and a UI component, both fixed at construction
 * and readable through getters or the public final fields.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public abstract class ComponentEvent implements AnalyticsEvent {
    public final String name;
    public final EventParams.Component component;

    public ComponentEvent(String name, EventParams.Component component) {
        this.name = name;
        this.component = component;
    }

    public EventParams.Component getComponent() {
        return component;
    }

    public String getName() {
        return name;
    }
}
