/*
 * Two route callbacks, each carrying a Place; the load callback adds a boolean.
 */
package routedetail.hilt;

import app.presentation.Place;

public interface RouteDetailListener {

    void onRouteSelected(Place place);

    void onRouteLoaded(Place place, boolean loaded);
}
