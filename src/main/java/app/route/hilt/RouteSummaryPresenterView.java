package app.route.hilt;

import app.presentation.PlaceUiModel;

/**
 * Route screen callbacks: progress, a loaded place, or a route error.
 */
public interface RouteSummaryPresenterView {
    void hideProgress();

    void showRoute(PlaceUiModel placeUiModel);

    void showRouteError();
}
