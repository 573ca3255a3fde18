/*
 * Account event for the save-personal-data button that reports the NAVIGATION_PERSONAL_DATA
 * action, with Kotlin's shared empty list as its items.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

import kotlin.collections.EmptyList;

public final class SavePersonalDataEvent extends AccountEvent {
    public static final SavePersonalDataEvent INSTANCE = new SavePersonalDataEvent();

    public SavePersonalDataEvent() {
        super(EventParams.Component.SavePersonalDataButton, EventParams.AccountAction.NAVIGATION_PERSONAL_DATA, EmptyList.INSTANCE);
    }
}
