package app.analytics.events;

/**
 * Exposes a RouteInfo target; HasNamedTarget exposes a PoiInfo instead.
 */
public interface HasTarget {
    RouteInfo getTarget();
}
