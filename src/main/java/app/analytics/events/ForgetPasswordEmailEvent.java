package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

import kotlin.collections.EmptyList;

public final class ForgetPasswordEmailEvent extends AccountEvent {
    public static final ForgetPasswordEmailEvent INSTANCE = new ForgetPasswordEmailEvent();

    public ForgetPasswordEmailEvent() {
        // Login card component with the PASSWORD_FORGOT action and an empty item list.
        super(EventParams.Component.LoginCard, EventParams.AccountAction.PASSWORD_FORGOT, EmptyList.INSTANCE);
    }
}
