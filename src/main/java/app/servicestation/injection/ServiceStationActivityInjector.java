/*
 * Injection entry point that the activity's component is cast to; it takes no arguments.
 */
package app.servicestation.injection;

public interface ServiceStationActivityInjector {
    void injectServiceStationActivity();
}
