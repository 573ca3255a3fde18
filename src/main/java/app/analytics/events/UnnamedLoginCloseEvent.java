/*
 * Login-card CloseCard interaction event whose name is null, so getName returns null and only the
 * component and interaction distinguish it.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class UnnamedLoginCloseEvent extends ComponentInteractionEvent {
    public static final UnnamedLoginCloseEvent INSTANCE = new UnnamedLoginCloseEvent();

    public UnnamedLoginCloseEvent() {
        super(null, EventParams.Component.LoginCard, EventParams.InteractionType.CloseCard);
    }
}
