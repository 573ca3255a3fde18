/*
 * Account event that adds a free-text label to the component, action and item list carried by
 * AccountEvent.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

import java.util.List;

public abstract class AccountEventWithLabel extends AccountEvent {
    /**
     * These fields hide the parent's same-named fields; the constructor fills both copies from the
     * same arguments, so the parent and child values stay equal.
     */
    public final EventParams.Component component;
    public final EventParams.AccountAction accountAction;
    public final List<String> items;
    public final String label;

    /**
     * Subclasses pass an empty item list.
     */
    public AccountEventWithLabel(EventParams.Component component, EventParams.AccountAction accountAction, List<String> items, String label) {
        super(component, accountAction, items);
        this.component = component;
        this.accountAction = accountAction;
        this.items = items;
        this.label = label;
    }

    /**
     * The getters are final and read this class's copies, so subclasses cannot change what these
     * three report.
     */
    @Override
    public final EventParams.AccountAction getAccountAction() {
        return accountAction;
    }

    @Override
    public final EventParams.Component getComponent() {
        return component;
    }

    @Override
    public final List<String> getItems() {
        return items;
    }

    public String getLabel() {
        return label;
    }
}
