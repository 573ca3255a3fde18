package app.servicestation.injection;

import servicestation.ServiceStationPage;

/**
 * The service station screen's clicks: open in maps, call, pay in Waylet and a tab's page.
 */
public interface ServiceStationComponent {
    void onOpenInMaps();
    void onCallPhone();
    void onPayInWaylet();
    void onPageSelected(ServiceStationPage page);
}
