/*
 * Component event named PersonalData on the ProfileOptionCard; its values equal those of
 * PersonalDataEvent, so only the class tells them apart.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class PersonalDataAltEvent extends ComponentEvent {
    public static final PersonalDataAltEvent INSTANCE = new PersonalDataAltEvent();

    public PersonalDataAltEvent() {
        super("PersonalData", EventParams.Component.ProfileOptionCard);
    }
}
