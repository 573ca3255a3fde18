package app.analytics.events;

/**
 * Exposes a PoiInfo target; HasTarget is the RouteInfo counterpart.
 */
public interface HasNamedTarget {
    PoiInfo getTarget();
}
