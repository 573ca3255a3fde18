/*
 * Register-card event named FacebookRegister with the Icon interaction; GoogleRegisterEvent
 * differs from it only in its name string.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class FacebookRegisterEvent extends ComponentInteractionEvent {
    public static final FacebookRegisterEvent INSTANCE = new FacebookRegisterEvent();

    public FacebookRegisterEvent() {
        super("FacebookRegister", EventParams.Component.RegisterCard, EventParams.InteractionType.Icon);
    }
}
