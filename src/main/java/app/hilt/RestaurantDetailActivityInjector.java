/*
 * Cast target that ActivityContextListener uses to inject the restaurant detail activity.
 */
package app.hilt;

public interface RestaurantDetailActivityInjector {
    void inject();
}
