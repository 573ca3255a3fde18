/*
 * View callbacks for hiding progress and showing a route Place or a route error.
 */
package app.route.hilt;

import app.presentation.Place;

public interface RouteSummaryPresenterView {
    void hideProgress();

    void showRoute(Place placeUiModel);

    void showRouteError();
}
