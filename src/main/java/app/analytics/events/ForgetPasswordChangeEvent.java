package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

import kotlin.collections.EmptyList;

public final class ForgetPasswordChangeEvent extends AccountEvent {
    public static final ForgetPasswordChangeEvent INSTANCE = new ForgetPasswordChangeEvent();

    public ForgetPasswordChangeEvent() {
        // Login card component with the PASSWORD_FORGOT_SUCCESS action and no items.
        super(EventParams.Component.LoginCard, EventParams.AccountAction.PASSWORD_FORGOT_SUCCESS, EmptyList.INSTANCE);
    }
}
