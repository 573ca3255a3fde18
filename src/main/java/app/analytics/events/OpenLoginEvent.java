/*
 * Component event named OpenLogin on the RegisterLoginCard component, which it shares with
 * OpenRegisterEvent.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class OpenLoginEvent extends ComponentEvent {
    public static final OpenLoginEvent INSTANCE = new OpenLoginEvent();

    public OpenLoginEvent() {
        super("OpenLogin", EventParams.Component.RegisterLoginCard);
    }
}
