package routedetail.hilt;

/**
 * What the activity component does for the route detail activity; the context listener casts the
 * component to it.
 */
public interface RouteDetailActivityInjector {
    void inject();
}
