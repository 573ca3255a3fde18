/*
 * Register-card event with the Cds interaction and a null name, so unlike
 * CdsRegisterDropdownEvent, getName returns null here.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class UnnamedRegisterCdsEvent extends ComponentInteractionEvent {
    public static final UnnamedRegisterCdsEvent INSTANCE = new UnnamedRegisterCdsEvent();

    public UnnamedRegisterCdsEvent() {
        super(null, EventParams.Component.RegisterCard, EventParams.InteractionType.Cds);
    }
}
