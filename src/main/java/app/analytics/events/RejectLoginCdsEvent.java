/*
 * Login-card event named RejectLoginCds with the Cds interaction, matching AcceptLoginCdsEvent in
 * everything except its name.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class RejectLoginCdsEvent extends ComponentInteractionEvent {
    public static final RejectLoginCdsEvent INSTANCE = new RejectLoginCdsEvent();

    public RejectLoginCdsEvent() {
        super("RejectLoginCds", EventParams.Component.LoginCard, EventParams.InteractionType.Cds);
    }
}
