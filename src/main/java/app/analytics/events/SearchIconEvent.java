/*
 * Discover-header event named Search with the Icon interaction, sharing its component and
 * interaction with NotificationsDiscoverEvent.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class SearchIconEvent extends ComponentInteractionEvent {
    public static final SearchIconEvent INSTANCE = new SearchIconEvent();

    public SearchIconEvent() {
        super("Search", EventParams.Component.HeaderDiscover, EventParams.InteractionType.Icon);
    }
}
