package obbevel;

import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint;

import routecreation.RouteCreationPreferencesActions;

import route.model.PredictionItem2;

/**
 * View contract for route creation. It also inherits every action from
 * RouteCreationPreferencesActions.
 */
public interface RouteCreationView extends RouteCreationPreferencesActions {
    void updateRoute(PredictionItem2 route);
    void addJourneyPoint(RouteCreationJourneyPoint pointInTime, String title);
    void showError(String error);
    void clearJourney();
}
