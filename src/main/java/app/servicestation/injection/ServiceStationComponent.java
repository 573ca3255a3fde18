package app.servicestation.injection;

import servicestation.ServiceStationPage;

/**
 * Declares setup, reset and release steps, plus binding to a ServiceStationPage.
 */
public interface ServiceStationComponent {
    void setup();
    void reset();
    void release();
    void bindDependencies(ServiceStationPage page);
}
