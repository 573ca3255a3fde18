package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

import kotlin.collections.EmptyList;

public final class LoginOkEvent extends AccountEvent {
    public static final LoginOkEvent INSTANCE = new LoginOkEvent();

    public LoginOkEvent() {
        // Login card component with the LOGIN action and an empty item list.
        super(EventParams.Component.LoginCard, EventParams.AccountAction.LOGIN, EmptyList.INSTANCE);
    }
}
