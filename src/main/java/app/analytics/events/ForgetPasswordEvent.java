/*
 * Login-card event named ForgetPassword with the Text interaction type; all its values are fixed,
 * so every instance matches INSTANCE in content.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class ForgetPasswordEvent extends ComponentInteractionEvent {
    public static final ForgetPasswordEvent INSTANCE = new ForgetPasswordEvent();

    public ForgetPasswordEvent() {
        super("ForgetPassword", EventParams.Component.LoginCard, EventParams.InteractionType.Text);
    }
}
