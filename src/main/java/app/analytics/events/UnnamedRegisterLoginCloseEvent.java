/*
 * CloseCard interaction event on the RegisterLoginCard component with a null name, matching the
 * unnamed login-card and register-card close events except for the component.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class UnnamedRegisterLoginCloseEvent extends ComponentInteractionEvent {
    public static final UnnamedRegisterLoginCloseEvent INSTANCE = new UnnamedRegisterLoginCloseEvent();

    public UnnamedRegisterLoginCloseEvent() {
        super(null, EventParams.Component.RegisterLoginCard, EventParams.InteractionType.CloseCard);
    }
}
