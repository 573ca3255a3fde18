/*
 * The route detail view contract: base view, route listener and both filter action sets, plus
 * route retry, back press and showing or hiding loading.
 */
package routedetail.hilt;

import app.presentation.Place;

import actions.EditFilterActions;

import actions.MapFilterActions;

import ui.BaseView;

public interface RouteDetailView
        extends BaseView,
        RouteDetailListener,
        MapFilterActions,
        EditFilterActions {

    @Override
    void onRouteSelected(Place place);

    void onRouteRetry(Place route);

    void onBackPressed();

    void showLoading();

    void hideLoading();
}
