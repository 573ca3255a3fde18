/*
 * Account event for the logout button with the LOGOUT action and Kotlin's empty list as items,
 * fixed for every instance.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

import kotlin.collections.EmptyList;

public final class LogoutEvent extends AccountEvent {
    public static final LogoutEvent INSTANCE = new LogoutEvent();

    public LogoutEvent() {
        super(EventParams.Component.LogoutButton, EventParams.AccountAction.LOGOUT, EmptyList.INSTANCE);
    }
}
