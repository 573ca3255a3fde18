/*
 * Injection entry point for the route-editing activity; it takes no arguments.
 */
package obbevel;

public interface EditRouteActivityInjector {
    void injectEditRouteActivity();
}
