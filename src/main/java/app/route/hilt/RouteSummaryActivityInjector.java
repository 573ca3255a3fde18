/*
 * Injection entry point the activity's component is cast to; it takes no argument.
 */
package app.route.hilt;

public interface RouteSummaryActivityInjector {
    void injectActivity();
}
