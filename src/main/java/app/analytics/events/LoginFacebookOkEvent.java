/*
 * Login-card account event with the LOGIN_SUCCESS_FACEBOOK action; the item list passed up is
 * always Kotlin's shared empty list singleton.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

import kotlin.collections.EmptyList;

public final class LoginFacebookOkEvent extends AccountEvent {
    public static final LoginFacebookOkEvent INSTANCE = new LoginFacebookOkEvent();

    public LoginFacebookOkEvent() {
        super(EventParams.Component.LoginCard, EventParams.AccountAction.LOGIN_SUCCESS_FACEBOOK, EmptyList.INSTANCE);
    }
}
