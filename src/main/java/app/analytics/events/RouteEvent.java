/*
 * Base for route funnel events keyed by a route action, with getters for origin, destination and
 * waypoints.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

import java.util.List;

public abstract class RouteEvent implements AnalyticsEvent {
    public final EventParams.FunnelRouteAction action;
    private final String origin;
    private final String destination;
    private final List<String> waypoints;

    /**
     * The only constructor sets origin, destination and waypoints to null, so their getters return
     * null for every instance.
     */
    public RouteEvent(EventParams.FunnelRouteAction action) {
        this.action = action;
        this.origin = null;
        this.destination = null;
        this.waypoints = null;
    }

    public String getDestination() {
        return destination;
    }

    public String getOrigin() {
        return origin;
    }

    public List<String> getWaypoints() {
        return waypoints;
    }
}
