/*
 * Account event for the change-password button with the PASSWORD_MODIFY_SUCCESS action; its item
 * list is always Kotlin's shared empty list singleton.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

import kotlin.collections.EmptyList;

public final class ChangePasswordEvent extends AccountEvent {
    public static final ChangePasswordEvent INSTANCE = new ChangePasswordEvent();

    public ChangePasswordEvent() {
        super(EventParams.Component.ChangePasswordButton, EventParams.AccountAction.PASSWORD_MODIFY_SUCCESS, EmptyList.INSTANCE);
    }
}
