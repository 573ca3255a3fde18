/*
 * Route event with the StartRouteFromLocation action; origin, destination and waypoints stay null,
 * as RouteEvent's constructor sets them.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public final class StartRouteFromLocationEvent extends RouteEvent {
    public static final StartRouteFromLocationEvent INSTANCE = new StartRouteFromLocationEvent();

    public StartRouteFromLocationEvent() {
        super(EventParams.FunnelRouteAction.StartRouteFromLocation);
    }
}
