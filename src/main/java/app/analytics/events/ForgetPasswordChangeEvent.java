package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

import kotlin.collections.EmptyList;

public final class ForgetPasswordChangeEvent extends AccountEvent {
    public static final ForgetPasswordChangeEvent INSTANCE = new ForgetPasswordChangeEvent();

    public ForgetPasswordChangeEvent() {
        // Login card component with the ForgetPasswordChange action and no items.
        super(EventParams.Component.LoginCard, EventParams.AccountAction.ForgetPasswordChange, EmptyList.INSTANCE);
    }
}
