/*
 * Component event named NewList for the new-list button, with no interaction type or target.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class NewListEvent extends ComponentEvent {
    public static final NewListEvent INSTANCE = new NewListEvent();

    public NewListEvent() {
        super("NewList", EventParams.Component.NewListButton);
    }
}
