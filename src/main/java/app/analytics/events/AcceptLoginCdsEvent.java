/*
 * Fixed login-card event named AcceptLoginCds with the Cds interaction type, normally shared
 * through the INSTANCE singleton.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class AcceptLoginCdsEvent extends ComponentInteractionEvent {
    public static final AcceptLoginCdsEvent INSTANCE = new AcceptLoginCdsEvent();

    public AcceptLoginCdsEvent() {
        super("AcceptLoginCds", EventParams.Component.LoginCard, EventParams.InteractionType.Cds);
    }
}
