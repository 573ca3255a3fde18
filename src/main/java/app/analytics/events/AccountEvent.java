/*
 * Base for account events: each carries a component, an account action and a list of item strings,
 * all set once in the constructor and read through getters or the public final fields.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

import java.util.List;

public abstract class AccountEvent implements AnalyticsEvent {
    public final EventParams.Component component;
    public final EventParams.AccountAction accountAction;
    public final List<String> items;

    public AccountEvent(EventParams.Component component, EventParams.AccountAction accountAction, List<String> items) {
        this.component = component;
        this.accountAction = accountAction;
        // The list reference is stored as given, not copied, so later changes made by the caller
        // show through getItems.
        this.items = items;
    }

    public EventParams.AccountAction getAccountAction() {
        return accountAction;
    }

    public EventParams.Component getComponent() {
        return component;
    }

    public List<String> getItems() {
        return items;
    }
}
