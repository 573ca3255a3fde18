/*
 * Register-card event named GoogleRegister with the Icon interaction; it matches
 * FacebookRegisterEvent in component and interaction and differs only by name.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class GoogleRegisterEvent extends ComponentInteractionEvent {
    public static final GoogleRegisterEvent INSTANCE = new GoogleRegisterEvent();

    public GoogleRegisterEvent() {
        super("GoogleRegister", EventParams.Component.RegisterCard, EventParams.InteractionType.Icon);
    }
}
