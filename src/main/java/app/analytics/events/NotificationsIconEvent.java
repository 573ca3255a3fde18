package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class NotificationsIconEvent extends ComponentInteractionEvent {
    public static final NotificationsIconEvent INSTANCE = new NotificationsIconEvent();

    public NotificationsIconEvent() {
        // Same name as NotificationsDiscoverEvent; the HeaderPelvaTra component tells them apart.
        super("Notifications", EventParams.Component.HeaderPelvaTra, EventParams.InteractionType.Icon);
    }
}
