package app.injector;

import discover.DiscoverFilterPresentation;
import discover.DiscoverPostPresentation;
import discover.DiscoverPromoPresentation;

/**
 * injectFilters takes a DiscoverPostPresentation and injectRoutes a DiscoverFilterPresentation, so
 * match callers by type.
 */
public interface ScreenComponent {

    void initHeader();

    void injectDetails(DiscoverPromoPresentation injector);

    void injectFilters(DiscoverPostPresentation injector);

    void injectRoutes(DiscoverFilterPresentation injector);

    void onRefresh();

    void onDestroy();

    void onPause();

    void onResume();

    void onStart();
    void onStop();
}
