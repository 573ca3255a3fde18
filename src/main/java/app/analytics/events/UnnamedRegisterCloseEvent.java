/*
 * Register-card event with the CloseCard interaction and a null name; it differs from
 * UnnamedLoginCloseEvent only in its component.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class UnnamedRegisterCloseEvent extends ComponentInteractionEvent {
    public static final UnnamedRegisterCloseEvent INSTANCE = new UnnamedRegisterCloseEvent();

    public UnnamedRegisterCloseEvent() {
        super(null, EventParams.Component.RegisterCard, EventParams.InteractionType.CloseCard);
    }
}
