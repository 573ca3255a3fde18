/*
 * Component event named OpenRegister on the RegisterLoginCard component; only the name separates
 * it from OpenLoginEvent.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class OpenRegisterEvent extends ComponentEvent {
    public static final OpenRegisterEvent INSTANCE = new OpenRegisterEvent();

    public OpenRegisterEvent() {
        super("OpenRegister", EventParams.Component.RegisterLoginCard);
    }
}
