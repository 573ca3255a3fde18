package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

import kotlin.collections.EmptyList;

public final class LoginGoogleOkEvent extends AccountEvent {
    public static final LoginGoogleOkEvent INSTANCE = new LoginGoogleOkEvent();

    public LoginGoogleOkEvent() {
        // Login card with the LOGIN_SUCCESS_GOOGLE action; the item list is always empty.
        super(EventParams.Component.LoginCard, EventParams.AccountAction.LOGIN_SUCCESS_GOOGLE, EmptyList.INSTANCE);
    }
}
