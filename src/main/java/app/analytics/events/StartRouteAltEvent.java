/*
 * Route event with the StartRoute action; it carries the same action as StartRouteEvent and
 * differs only by class.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class StartRouteAltEvent extends RouteEvent {
    public static final StartRouteAltEvent INSTANCE = new StartRouteAltEvent();

    public StartRouteAltEvent() {
        super(EventParams.FunnelRouteAction.StartRoute);
    }
}
