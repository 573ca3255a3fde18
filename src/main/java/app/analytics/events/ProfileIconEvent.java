/*
 * Icon event named Profile on the HeaderPelvaTra component, the same component and interaction
 * that NotificationsIconEvent uses.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class ProfileIconEvent extends ComponentInteractionEvent {
    public static final ProfileIconEvent INSTANCE = new ProfileIconEvent();

    public ProfileIconEvent() {
        super("Profile", EventParams.Component.HeaderPelvaTra, EventParams.InteractionType.Icon);
    }
}
