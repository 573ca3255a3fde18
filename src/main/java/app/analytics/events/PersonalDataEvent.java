/*
 * Component event named PersonalData on the ProfileOptionCard, carrying the same name and
 * component as PersonalDataAltEvent.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class PersonalDataEvent extends ComponentEvent {
    public static final PersonalDataEvent INSTANCE = new PersonalDataEvent();

    public PersonalDataEvent() {
        super("PersonalData", EventParams.Component.ProfileOptionCard);
    }
}
