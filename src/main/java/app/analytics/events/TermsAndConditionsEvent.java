/*
 * Component event named TermsAndConditions on the register card, with no interaction type; every
 * instance holds the same values.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class TermsAndConditionsEvent extends ComponentEvent {
    public static final TermsAndConditionsEvent INSTANCE = new TermsAndConditionsEvent();

    public TermsAndConditionsEvent() {
        super("TermsAndConditions", EventParams.Component.RegisterCard);
    }
}
