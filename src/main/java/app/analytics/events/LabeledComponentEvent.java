/*
 * Base for events holding a name, a UI component and a text string, exposed only as public final
 * fields because no getters are declared.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public abstract class LabeledComponentEvent implements AnalyticsEvent {
    public final String name;
    public final EventParams.Component component;
    public final String text;

    public LabeledComponentEvent(String name, EventParams.Component component, String text) {
        this.name = name;
        this.component = component;
        this.text = text;
    }
}
