/*
 * Discover-header icon event named Notifications; NotificationsIconEvent uses the same name, so
 * only the component separates the two.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class NotificationsDiscoverEvent extends ComponentInteractionEvent {
    public static final NotificationsDiscoverEvent INSTANCE = new NotificationsDiscoverEvent();

    public NotificationsDiscoverEvent() {
        super("Notifications", EventParams.Component.HeaderDiscover, EventParams.InteractionType.Icon);
    }
}
