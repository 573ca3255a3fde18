/*
 * Route event with the StartRoute action and, as in every RouteEvent, a null origin, destination
 * and waypoints.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class StartRouteEvent extends RouteEvent {
    public static final StartRouteEvent INSTANCE = new StartRouteEvent();

    public StartRouteEvent() {
        super(EventParams.FunnelRouteAction.StartRoute);
    }
}
