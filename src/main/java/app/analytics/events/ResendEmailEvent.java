/*
 * Register-card event named ResendEmail with the Resend interaction type; it has no target and all
 * of its values are fixed.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class ResendEmailEvent extends ComponentInteractionEvent {
    public static final ResendEmailEvent INSTANCE = new ResendEmailEvent();

    public ResendEmailEvent() {
        super("ResendEmail", EventParams.Component.RegisterCard, EventParams.InteractionType.Resend);
    }
}
