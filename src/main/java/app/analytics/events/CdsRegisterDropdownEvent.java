/*
 * Fixed register-card event named CdsRegisterDropdown with the Cds interaction type; every
 * instance built by the constructor carries identical values.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class CdsRegisterDropdownEvent extends ComponentInteractionEvent {
    public static final CdsRegisterDropdownEvent INSTANCE = new CdsRegisterDropdownEvent();

    public CdsRegisterDropdownEvent() {
        super("CdsRegisterDropdown", EventParams.Component.RegisterCard, EventParams.InteractionType.Cds);
    }
}
